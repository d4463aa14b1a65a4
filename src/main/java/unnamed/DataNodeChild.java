package unnamed;

/** A child of a data node (see {@link DataNode}). */
public interface DataNodeChild
{
}
