package unnamed;

/** The default value of a value node (see {@link DataNode}). */
public interface ValueNodeDefault
{
}
