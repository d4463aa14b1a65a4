package unnamed;

/** The default value of a model node (see {@link DataNode}). */
public interface ModelNodeDefault
{
}
