package unnamed;

/** The default value of a container node (see {@link DataNode}). */
public interface ContainerNodeDefault
{
}
