package unnamed;

/** The default value of a core node, under the name of its level of the node classes (see {@link DataNode}). */
public interface CoreNodeDefault
{
}
