package unnamed;

/** The conversion a converter offers for content at an insertion point: its label and the operation it does. */
public class ConversionChoice extends InsertionResult
{
   public ConversionChoice(final Object label, final Object operation)
   {
      super(label, operation);
   }
}
