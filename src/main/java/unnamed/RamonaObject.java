/*
 * Gives subclasses one implementation for many accessors. The settings-style accessors all return
 * the shared DefaultSettings instance, while the metadata accessors, copy and clone return the
 * object as stored in the ObjectStore singleton.
 */
package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ObjectStore;

public abstract class RamonaObject extends BaseObject implements Copyable {
    protected RamonaObject() {
    }

    protected final void reset() {
    }

    /**
     * Casts this to ObjectRecord, so a subclass that is not one fails with ClassCastException, and
     * returns whatever the store gives back.
     */
    public ObjectRecord asStored() {
        return (ObjectRecord) ObjectStore.getInstance().store((ObjectRecord) this);
    }

    public DefaultSettings defaultSettings() {
        return DefaultSettings.INSTANCE;
    }

    @Override
    public ContextAccess getContextAccess() {
        return defaultSettings();
    }

    @Override
    public MetadataTarget toMetadataTarget() {
        return asStored();
    }

    @Override
    public SettingsSource getSettingsSource() {
        return defaultSettings();
    }

    @Override
    public BaseObject copy() {
        return asStored();
    }

    @Override
    public MetadataHolder toMetadataHolder() {
        return asStored();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return defaultSettings();
    }

    @Override
    public Object clone() {
        return asStored();
    }
}
