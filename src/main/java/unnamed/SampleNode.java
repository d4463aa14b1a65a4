package unnamed;

/** A node of a container tree that stands for a sample (see {@link AbstractSampleNode}). */
public abstract class SampleNode extends AbstractSampleNode
{
   protected SampleNode()
   {
   }
}
