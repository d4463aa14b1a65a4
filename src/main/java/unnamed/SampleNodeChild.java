package unnamed;

/** A child of a sample node: a child at every level of the node classes (see {@link AbstractSampleNode}). */
public interface SampleNodeChild extends CoreNodeChild, DataNodeChild, ValueNodeChild, ContainerNodeChild
{
}
