/*
 * Offers the conversion of dropped sample files into a module, with the exact operation chosen
 * from the current modifier keys. getChoice gives a ConversionChoice, or null when any item has a
 * plugin target. The typed methods that the generic overrides reach pass the chosen operation
 * either to perform, for a direct conversion, or to prepare, for a background supplier.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Supplier;

class SampleFilesToModuleConverter extends TransferConverter {
   /**
    * Built once in the static block: one query is used for a single item and the other for
    * several.
    */
   final static private Query singleQuery;
   final static private Query multiQuery;

   @Override
   protected Icon getIcon() {
      return Icons.module();
   }

   protected void describeLocalization(LocalizationVisitor descriptor,DeviceKinds sources,BaseOperation operation) {
      descriptor.visitLocalizationKey(Assertions.LOCALIZATION_DOMAIN,"convert_samples_to_module");
   }

   protected DeviceResult resultOf(DeviceKinds sources,BaseOperation operation) throws IOException {
      return operation.perform(sources.getFiles());
   }

   public ConversionChoice create(DeviceKinds sources,InsertionPoint touchedGesture,ModifierSet modifiers) {
      if (sources.getItems().stream().anyMatch((item) -> {
         return item.getTarget() instanceof PluginTarget;
      })) {
         // Not offered when any of the items has a PluginTarget.
         return null;
      }
      // More than one item selects the multi-file query; the modifiers then pick the first
      // matching operation, whose label and operation form the choice.
      Match match = modifiers.findFirst(sources.getItems().size()>1?multiQuery: singleQuery);
      return new ConversionChoice(match.getLabel(),(BaseOperation)match.getOperation());
   }

   @Override
   protected boolean runsInBackground() {
      return true;
   }

   /**
    * The operation is prepared once when the supplier is created, and each get then returns that
    * same result.
    */
   protected Supplier supplierOf(DeviceKinds sources,BaseOperation operation) {
      DeviceResult result = operation.prepare(sources.getFiles());
      return ()->result;
   }

   static {
      // The order of operations in each array is the order the modifier lookup sees them in.
      singleQuery = Query.of("sample_file_to_module",new BaseOperation[]{DeviceOperation.PRIMARY, DeviceOperation.TERTIARY, DeviceOperation.SECONDARY});
      multiQuery = Query.of("sample_files_to_device",new BaseOperation[]{BaseOperation.DEFAULT, BaseOperation.ALTERNATE, BaseOperation.FALLBACK});
   }

   SampleFilesToModuleConverter() {
      super(DeviceKinds.class,DeviceResult.class);
   }

   @Override
   protected Supplier createSupplier(TransferData object,Object conversion) {
      return this.supplierOf((DeviceKinds)object,(BaseOperation)conversion);
   }

   @Override
   protected TransferData convert(TransferData object,Object conversion) throws IOException {
      return this.resultOf((DeviceKinds)object,(BaseOperation)conversion);
   }

   @Override
   protected void describe(LocalizationVisitor descriptor,TransferData object,Object conversion) {
      this.describeLocalization(descriptor,(DeviceKinds)object,(BaseOperation)conversion);
   }

   @Override
   public ConversionChoice getChoice(TransferData object,InsertionPoint touchedGesture,ModifierSet modifiers) {
      return this.create((DeviceKinds)object,touchedGesture,modifiers);
   }
}
