package unnamed;

/** How a choice widget shows an item: the value it shows for it (a text, or a source such as "none"). */
@FunctionalInterface
public interface ItemMapper
{
   Object map(Object item);
}
