package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link TypedNode} is
 * one).
 */
public interface NodeEntry extends NodeEntryBase, EntryItem {
}
