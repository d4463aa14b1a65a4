package unnamed;

import com.drarovan.ramona.core.BooleanReference;
import com.drarovan.ramona.core.DoubleReference;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A value that can be switched on and off, with listeners for both (every {@link ValueBase} is one); it reaches its
 * owner and its class descriptor under the names the levels of the model class hierarchy give them.
 */
public interface SwitchableValue {

   DoubleReference getValueRef();

   double getValue();

   void setValue(double value);

   void addValueListener(ValueListener3 listener);

   void removeValueListener(ValueListener3 listener);

   BooleanReference getEnabledRef();

   boolean isEnabled();

   void addEnabledListener(ValueListener3 listener);

   void removeEnabledListener(ValueListener3 listener);

   ContextAccess getSettingsBase();

   MetadataTarget getOwnerDevice();

   ObjectContext getContext();

   InsertEvent getParentDevice();

   SettingsNode getSettingsNode();

   OwnerNode getOwnerNode();

   MetadataHolder getDeviceNode();

   ContextAccessor getContextNode();
}
