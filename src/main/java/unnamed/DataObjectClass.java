package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The class descriptor of data objects (plain records of values such as analysis results), and the root class of
 * them ({@link #INSTANCE}).
 */
public class DataObjectClass extends ContextAccess {

   /** The root class of all data classes. */
   public static final DataObjectClass INSTANCE = new DataObjectClass("data_object", 0);

   protected DataObjectClass(final String name, final int id) {
      super(name, id);
   }

   /** The Java class of the records; data classes override it. */
   public Class getInstanceClass() {
      return null;
   }

   @Override
   public Class getObjectClass() {
      return getInstanceClass();
   }

   public boolean isDataClass() {
      return true;
   }

   /** Creates a record; data classes override it. */
   protected MetadataHolder newInstance() {
      return super.createObject();
   }

   @Override
   protected MetadataHolder createObject() {
      return newInstance();
   }

   /** Called when the members are set up. */
   public void completeSetup() {
   }

   @Override
   public void postInitialize() {
      super.postInitialize();
      completeSetup();
   }
}
