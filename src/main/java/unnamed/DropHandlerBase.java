package unnamed;

import com.drarovan.flt.document.core.iface.clipboard.DocumentInsertionPoint;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;

import java.io.IOException;
import java.util.function.Supplier;

/**
 * A converter of dropped content into what is inserted at a document point ({@link TransferConverter}), under the
 * names that drop handlers use: it answers only for points of a document, and a failure to find a device is an
 * {@link IOException} to its callers.
 */
public abstract class DropHandlerBase extends TransferConverter
{
   protected DropHandlerBase(final Class sourceType, final Class resultType)
   {
      super(sourceType, resultType);
   }

   protected abstract DefaultSetup getDefaultSetup();

   /** Whether the conversion is done while its supplier is made (on a worker thread). */
   protected boolean supportsInsertion()
   {
      return false;
   }

   protected abstract Supplier createSupplierFor(DocumentTarget target, Object val)
      throws DeviceNotFoundException, IOException;

   protected abstract DocumentTarget convert(DocumentTarget target, Object val)
      throws DeviceNotFoundException, IOException;

   protected abstract void visitLocalization(LocalizationVisitor localizationVisitor, DocumentTarget target, Object val);

   /** The conversion offered for the content at the document point with the modifiers, or null. */
   public abstract InsertionResult insert(DocumentTarget target, DocumentInsertionPoint insertionPoint,
      ModifierSet modifierSet);

   @Override
   protected final Icon getIcon()
   {
      return getDefaultSetup();
   }

   @Override
   protected final boolean runsInBackground()
   {
      return supportsInsertion();
   }

   @Override
   protected final Supplier createSupplier(final TransferData object, final Object conversion) throws IOException
   {
      try
      {
         return createSupplierFor((DocumentTarget)object, conversion);
      }
      catch (final DeviceNotFoundException e)
      {
         throw new IOException(e.getMessage(), e);
      }
   }

   @Override
   protected final TransferData convert(final TransferData object, final Object conversion) throws IOException
   {
      try
      {
         return convert((DocumentTarget)object, conversion);
      }
      catch (final DeviceNotFoundException e)
      {
         throw new IOException(e.getMessage(), e);
      }
   }

   @Override
   protected final void describe(final LocalizationVisitor descriptor, final TransferData object,
      final Object conversion)
   {
      visitLocalization(descriptor, (DocumentTarget)object, conversion);
   }

   @Override
   public final ConversionChoice getChoice(final TransferData object, final InsertionPoint point,
      final ModifierSet modifiers)
   {
      if (!(point instanceof DocumentInsertionPoint documentPoint))
         return null;
      final InsertionResult result = insert((DocumentTarget)object, documentPoint, modifiers);
      if (result == null || result instanceof ConversionChoice)
         return (ConversionChoice)result;
      return new ConversionChoice(result.getDescriptor(), result.getValue());
   }
}
