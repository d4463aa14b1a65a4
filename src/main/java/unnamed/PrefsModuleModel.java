package unnamed;

import com.drarovan.audio.prefs.DeviceState;
import com.drarovan.audio.prefs.DeviceStateType;
import com.drarovan.audio.prefs.PrefsComponentObject;
import com.drarovan.audio.prefs.PrefsComponentType;
import com.drarovan.audio.prefs.PrefsModuleObject;
import com.drarovan.audio.prefs.PrefsModuleType;
import com.drarovan.audio.prefs.PrefsUnitObject;
import com.drarovan.audio.prefs.PrefsUnitType;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A module of the preferences at each level of its class hierarchy: its class descriptor and its canonical copy,
 * under the names each level gives them (as {@code AbstractPrefsModule} overrides them).
 */
public interface PrefsModuleModel
{
   ContextAccess objectType();

   MetadataTarget canonicalObject();

   PrefsModuleType moduleType();

   PrefsModuleObject canonicalModule();

   PrefsComponentType componentType();

   PrefsComponentObject canonicalComponent();

   DeviceStateType stateType();

   DeviceState canonicalState();

   PrefsUnitType unitType();

   PrefsUnitObject canonicalUnit();

   MetadataHolder canonicalHolder();

   ContextAccessor holderType();
}
