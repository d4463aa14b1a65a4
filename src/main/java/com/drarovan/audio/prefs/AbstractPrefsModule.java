/*
 * Base for prefs module objects that answers every type query with the singleton
 * DefaultPrefsModuleType.INSTANCE and every canonical query with the result of canonicalizing this
 * object through the CoreFactory instance. The many overrides differ only in their declared return
 * types, so one type object and one canonical object serve the module, component, state, unit and
 * holder views alike. Because getCanonicalTarget casts this to DefaultPrefsModule, each concrete
 * subclass has to be a DefaultPrefsModule.
 */
package com.drarovan.audio.prefs;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.PrefsModuleModel;

abstract public class AbstractPrefsModule
extends PrefsModuleObject
implements PrefsModuleModel
{
    protected AbstractPrefsModule() {}
    protected final void initialize() {}

    public DefaultPrefsModule getCanonicalTarget() {
        // The cast of this throws ClassCastException for a subclass that is not a
        // DefaultPrefsModule; the result is cast back to the same type.
        return (DefaultPrefsModule) com.drarovan.ramona.core.CoreFactory.getInstance().canonicalize( (DefaultPrefsModule)this );
    }

    public DefaultPrefsModuleType getDefaultTarget()
    {
        return DefaultPrefsModuleType.INSTANCE;
    }

    @Override
    public ContextAccess objectType()
    {
        return getDefaultTarget();
    }

    @Override
    public com.drarovan.ramona.core.MetadataTarget canonicalObject()
    {
        return getCanonicalTarget();
    }

    @Override
    public PrefsModuleType moduleType()
    {
        return getDefaultTarget();
    }

    @Override
    public PrefsModuleObject canonicalModule()
    {
        return getCanonicalTarget();
    }

    @Override
    public PrefsComponentType componentType()
    {
        return getDefaultTarget();
    }

    @Override
    public PrefsComponentObject canonicalComponent()
    {
        return getCanonicalTarget();
    }

    @Override
    public DeviceStateType stateType()
    {
        return getDefaultTarget();
    }

    @Override
    public DeviceState canonicalState()
    {
        return getCanonicalTarget();
    }

    @Override
    public PrefsUnitType unitType()
    {
        return getDefaultTarget();
    }

    @Override
    public PrefsUnitObject canonicalUnit()
    {
        return getCanonicalTarget();
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder canonicalHolder()
    {
        return getCanonicalTarget();
    }

    @Override
    public ContextAccessor holderType()
    {
        return getDefaultTarget();
    }

    /**
     * clone hands back the canonical instance rather than a new copy, so callers may receive a
     * shared object.
     */
    @Override
    public Object clone()
    {
        return getCanonicalTarget();
    }
}
