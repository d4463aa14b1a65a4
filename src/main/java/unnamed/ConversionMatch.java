package unnamed;

/** The conversion a content converter offers at an insertion point: what chose it and the target it converts for. */
public class ConversionMatch extends ConversionChoice
{
   public ConversionMatch(final Object descriptor, final Object target)
   {
      super(descriptor, target);
   }
}
