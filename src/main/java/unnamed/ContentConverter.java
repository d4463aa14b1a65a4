package unnamed;

import java.io.IOException;
import java.util.Locale;
import java.util.function.Supplier;

/**
 * A converter of content ({@link TransferConverter}) under the names that content converters use: the conversion is
 * done at once, for the target that {@link #resolve} found at the insertion point.
 */
public abstract class ContentConverter extends TransferConverter
{
   private static final Icon CONTENT = new Icon("clipboard/content.svg");

   protected ContentConverter(final Class sourceType, final Class resultType)
   {
      super(sourceType, resultType);
   }

   /** Converts the content for the target that {@link #resolve} found. */
   protected abstract ContentData convertCurves(ContentData content, Object target) throws IOException;

   /** The conversion offered for the content at the point with the modifiers, or null when none is. */
   public abstract ConversionMatch resolve(ContentData content, InsertionPoint context, ModifierSet modifiers);

   @Override
   protected Icon getIcon()
   {
      return CONTENT;
   }

   @Override
   protected Supplier createSupplier(final TransferData object, final Object conversion) throws IOException
   {
      final TransferData result = convert(object, conversion);
      return () -> result;
   }

   @Override
   protected final TransferData convert(final TransferData object, final Object conversion) throws IOException
   {
      return convertCurves((ContentData)object, conversion);
   }

   /** The key is "convert_" and the source and result types, e.g. convert_curve_collection_to_clip_collection. */
   @Override
   protected void describe(final LocalizationVisitor descriptor, final TransferData object, final Object conversion)
   {
      descriptor.visitLocalizationKey(Assertions.LOCALIZATION_DOMAIN,
         "convert_" + keyOf(getSourceType()) + "_to_" + keyOf(getResultType()));
   }

   @Override
   public final ConversionChoice getChoice(final TransferData object, final InsertionPoint point,
      final ModifierSet modifiers)
   {
      return resolve((ContentData)object, point, modifiers);
   }

   private static String keyOf(final Class type)
   {
      return type.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
   }
}
