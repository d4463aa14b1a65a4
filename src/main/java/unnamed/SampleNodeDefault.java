package unnamed;

/**
 * The default value of a sample node (a node without a sample): the default at every level of the node classes (see
 * {@link AbstractSampleNode#defaultValue()}).
 */
public final class SampleNodeDefault implements CoreNodeDefault, DataNodeDefault, ValueNodeDefault,
      ContainerNodeDefault, ListNodeDefault, ObjectNodeDefault, ModelNodeDefault, CoreObjectDefault
{
   public static final SampleNodeDefault INSTANCE = new SampleNodeDefault();

   private SampleNodeDefault()
   {
   }

   @Override
   public String toString()
   {
      return "no sample";
   }
}
