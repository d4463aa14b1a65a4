package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A ramona object that is stored as a record (the level of the model class hierarchy that {@link RamonaObject}
 * extends).
 */
public abstract class BaseObject extends AbstractRamonaObject implements SharedObject, ListedObject, NamedObject {

   protected BaseObject() {
   }

   /** The class descriptor, under the name this level gives it. */
   public abstract SettingsSource getSettingsSource();

   @Override
   public BaseObject copy() {
      return (BaseObject) super.copy();
   }

   public MetadataTarget toMetadataTarget() {
      return copy();
   }

   public MetadataHolder toMetadataHolder() {
      return copy();
   }
}
