package unnamed;

/**
 * The kinds of changes: the records of a change stream (attribute and item changes) and the change notifications of
 * lanes.
 */
public enum ChangeType {
   CHANGE_INT32_ATTRIBUTE,
   CHANGE_INT64_ATTRIBUTE,
   CHANGE_INT64_ARRAY_ATTRIBUTE,
   MOVE_ITEM_INTO,
   INSERT_ITEM,
   ITEMS
}
