package unnamed;

/** A sample node as its users see it: its default value, its children and copies (see {@link AbstractSampleNode}). */
public interface SampleNodeApi
{
   SampleNodeDefault defaultValue();

   SampleNodeChild getChildAt(int index);

   SampleNode copyNode();
}
