package unnamed;

/** The default value of a list node (see {@link DataNode}). */
public interface ListNodeDefault
{
}
