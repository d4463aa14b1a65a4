package unnamed;

/** The default value of a data node (see {@link DataNode}). */
public interface DataNodeDefault
{
}
