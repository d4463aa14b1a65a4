/*
 * Singleton definition of the "feedback_compressor_atom" device, which is placed in the "dynamics"
 * category and reported as supported and not hidden. getPrototype returns the shared default
 * FeedbackCompressor, while createObject builds a new one on every call.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

import java.util.List;

public class DynamicsCompressorDevice extends AtomDefinition {
   /**
    * The constructor is private, so this field holds the only instance.
    */
   public static final DynamicsCompressorDevice INSTANCE = new DynamicsCompressorDevice();


   private DynamicsCompressorDevice() {
      super("feedback_compressor_atom", 547);
   }

   @Override
   public void configure() {
      // Configuration collects the DEFAULT_ITEMS list through collectItems, which only defers to
      // the superclass.
      this.collectItems(AtomDefinition.DEFAULT_ITEMS);
   }

   @Override
   protected void collectItems(List items) {
      super.collectItems(items);
   }

   @Override
   public void postConfigure() {
      super.postConfigure();
   }

   @Override
   public Class getInstanceClass() {
      return FeedbackCompressor.class;
   }

   protected FeedbackCompressor newInstance() {
      return new FeedbackCompressor();
   }

   @Override
   public boolean isSupported() {
      return true;
   }

   public FeedbackCompressor getInstance() {
      return FeedbackCompressor.getDefault();
   }

   @Override
   public boolean isHidden() {
      return false;
   }

   @Override
   public String getCategory() {
      return "dynamics";
   }

   @Override
   public MetadataHolder getPrototype() {
      // The prototype is the shared default instance from FeedbackCompressor.getDefault, not a new
      // object.
      return this.getInstance();
   }

   @Override
   protected MetadataHolder createObject() {
      return this.newInstance();
   }
}
