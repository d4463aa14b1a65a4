package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The accessors of a browser entry with an on/off value under the names the levels of the model class hierarchy give
 * them (every {@link AbstractBooleanParameter} has them).
 */
public interface ToggleEntry {

   ValueTypeInfo getTypeInfo();

   MetadataTarget cloneTarget();

   EntryType getEntryType();

   BrowserEntry cloneEntry();

   ItemType getItemType();

   ItemBase cloneItem();

   ObjectType getObjectType();

   TypedObject cloneTypedObject();

   MetadataHolder cloneHolder();

   ResetType getResetType();
}
