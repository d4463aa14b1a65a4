package unnamed;

/** A child of a container node (see {@link DataNode}). */
public interface ContainerNodeChild
{
}
