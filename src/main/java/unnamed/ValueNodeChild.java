package unnamed;

/** A child of a value node (see {@link DataNode}). */
public interface ValueNodeChild
{
}
