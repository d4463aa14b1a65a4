package unnamed;

import java.io.IOException;
import java.util.function.Supplier;

/**
 * Turns dragged or pasted data of one class into data of another, in the way that the insertion point and the held
 * modifiers choose ({@link #getChoice}). A converter that {@link #runsInBackground()} does its work while its
 * supplier is made (on a worker thread); the supplier hands the result over.
 */
public abstract class TransferConverter
{
   private final Class sourceType;
   private final Class resultType;

   protected TransferConverter(final Class sourceType, final Class resultType)
   {
      assert Checks.check(sourceType != null && resultType != null);
      this.sourceType = sourceType;
      this.resultType = resultType;
   }

   public Class getSourceType()
   {
      return sourceType;
   }

   public Class getResultType()
   {
      return resultType;
   }

   public boolean accepts(final TransferData data)
   {
      return sourceType.isInstance(data);
   }

   protected abstract Icon getIcon();

   protected boolean runsInBackground()
   {
      return false;
   }

   protected abstract Supplier createSupplier(TransferData object, Object conversion) throws IOException;

   protected abstract TransferData convert(TransferData object, Object conversion) throws IOException;

   protected abstract void describe(LocalizationVisitor descriptor, TransferData object, Object conversion);

   /** The conversion offered for the data at the point with the modifiers, or null when none is. */
   public abstract ConversionChoice getChoice(TransferData object, InsertionPoint touchedGesture,
      ModifierSet modifiers);

   /** The icon the conversion is shown with. */
   public Icon icon()
   {
      return getIcon();
   }

   /** Tells the visitor the localization key of what the chosen conversion of the data does. */
   public void describe(final LocalizationVisitor descriptor, final TransferData object,
      final ConversionChoice choice)
   {
      describe(descriptor, object, choice.getValue());
   }

   private TransferData checkResult(final Object result)
   {
      if (!resultType.isInstance(result))
         throw new IllegalStateException(getClass().getSimpleName() + " made " + result + ", not a "
            + resultType.getSimpleName());
      return (TransferData)result;
   }
}
