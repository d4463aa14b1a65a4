/*
 * Singleton metadata type for stereo audio out port settings that adds one enum parameter, "role"
 * with id 0x3e12, on top of its superclass and flags both the type and that parameter
 * "not_engine". Accessor calls arrive either typed as StereoAudioOutPortSettings or as a generic
 * MetadataTarget; the generic overloads cast and forward to the typed ones, which handle id 0x3e12
 * themselves and pass every other id to the superclass. New settings objects come from
 * createObject through createSettings, and the type reports itself as not exportable.
 */
package com.drarovan.audio.prefs;

import java.util.List;

import unnamed.EnumParameter;
import unnamed.ValueListener3;

public class PlugAndPlayStereoAudioOutPortSettings
extends PrefsObjectType
{
    private PlugAndPlayStereoAudioOutPortSettings()
    {
        super("plug_and_play_stereo_audio_out_port_settings", 5354);
    }

    @Override
    public void registerParameters()
    {
        registerParameters(DEFAULT_ARGS);
    }

    @Override
    protected void registerParameters(List trailingArgs) {
        super.registerParameters(trailingArgs);
        registerParameter(getRoleParameter(), trailingArgs);
        setProperty("not_engine",
Boolean.TRUE);
    }

    @Override
    public void postInitialize()
    {
        super.postInitialize();
    }

    @Override
    public Class getObjectClass()
    {
        return StereoAudioOutPortSettings.class;
    }

    protected StereoAudioOutPortSettings createSettings()
    {
        return new StereoAudioOutPortSettings();
    }

    @Override
    public boolean isExportable()
    {
        return false;
    }

    /**
     * Created lazily on first use, with the first PortRoleEnum value as its default and INSTANCE
     * as its owner.
     */
    public EnumParameter getRoleParameter()
    {
        if( roleParameter == null ) {
            roleParameter =
                new EnumParameter( "role", 0x3e12,
                    PlugAndPlayStereoAudioOutPortSettings.INSTANCE,
                    PortRoleEnum.INSTANCE, PortRoleEnum.INSTANCE.getValueAt(0),
                    394 );
            // Marks the parameter itself "not_engine", matching the flag set on the type in
            // registerParameters.
            roleParameter.setProperty( "not_engine", Boolean.TRUE );
        }
        assert Conditions.check(roleParameter != null);
        return roleParameter;
    }

    /**
     * Unlike setValue and initValue, this writes the role field directly and skips setRole, so
     * role listeners are not notified by this path.
     */
    protected void assignValue(
        StereoAudioOutPortSettings settings, int id,
        com.drarovan.ramona.core.ExternalReference externalReference )
    {
        assert Conditions.check(settings != null);
        // Id 0 is rejected; 0x3e12 must match the id given to the role EnumParameter for the
        // switch to route it here.
        assert Conditions.check(id != 0);
        switch( id ) {
        case 0x3e12:
            // The reference must be a PortRole, otherwise the cast throws ClassCastException.
            settings.role = (PortRole) externalReference;
            break;
        default:
            super.assignValue( settings, id, externalReference );
        }
    }

    public com.drarovan.ramona.core.ExternalReference getValue(
        StereoAudioOutPortSettings settings,
        int id )
    {
        assert Conditions.check(settings != null);
        assert Conditions.check(id != 0);
        switch( id ) {
        case 0x3e12:
            return settings.getRole();
        default:
            return super.getValue( settings, id );
        }
    }

    /**
     * Goes through setRole, the setter path, as opposed to the direct field write in assignValue.
     */
    public void setValue(
        StereoAudioOutPortSettings settings, int id,
        com.drarovan.ramona.core.ExternalReference externalReference )
    {
        assert Conditions.check(settings != null);
        assert Conditions.check(id != 0);
        switch( id ) {
        case 0x3e12:
            settings.setRole( (PortRole) externalReference );
            break;
        default:
            super.setValue( settings, id, externalReference );
        }
    }

    /**
     * Uses initRole, which keeps initial assignment separate from later changes made through
     * setValue.
     */
    public void initValue(
        StereoAudioOutPortSettings settings, int id,
        com.drarovan.ramona.core.ExternalReference externalReference )
    {
        assert Conditions.check(settings != null);
        assert Conditions.check(id != 0);
        switch( id ) {
        case 0x3e12:
            settings.initRole( (PortRole) externalReference );
            break;
        default:
            super.initValue( settings, id, externalReference );
        }
    }

    /**
     * Role listeners are attached to the settings object itself; other ids are handled by the
     * superclass.
     */
    public void addListener(
        StereoAudioOutPortSettings settings, int id,
        ValueListener3 valueListener )
    {
        assert Conditions.check(settings != null);
        assert Conditions.check(id != 0);
        switch( id ) {
        case 0x3e12:
            settings.addRoleListener( valueListener );
            break;
        default:
            super.addListener( settings, id, valueListener );
        }
    }

    public void removeListener(
        StereoAudioOutPortSettings settings, int id,
        ValueListener3 valueListener )
    {
        assert Conditions.check(settings != null);
        assert Conditions.check(id != 0);
        switch( id ) {
        case 0x3e12:
            settings.removeRoleListener( valueListener );
            break;
        default:
            super.removeListener( settings, id, valueListener );
        }
    }

    /**
     * Each generic overload casts the target, so a target of any other class throws
     * ClassCastException before dispatch.
     */
    @Override
    public void removeListener(
        com.drarovan.ramona.core.MetadataTarget target, int id,
        ValueListener3 valueListener )
    {
        removeListener( (StereoAudioOutPortSettings)target, id, valueListener );
    }

    @Override
    public void addListener(
        com.drarovan.ramona.core.MetadataTarget target, int id,
        ValueListener3 valueListener )
    {
        addListener( (StereoAudioOutPortSettings)target, id, valueListener );
    }

    @Override
    public void initValue(
        com.drarovan.ramona.core.MetadataTarget target, int id,
        com.drarovan.ramona.core.ExternalReference externalReference )
    {
        initValue((StereoAudioOutPortSettings)target, id, externalReference );
    }

    @Override
    public void setValue(
        com.drarovan.ramona.core.MetadataTarget target, int id,
        com.drarovan.ramona.core.ExternalReference externalReference )
    {
        setValue((StereoAudioOutPortSettings)target, id, externalReference );
    }

    @Override
    protected void assignValue(
        com.drarovan.ramona.core.MetadataTarget target, int id,
        com.drarovan.ramona.core.ExternalReference externalReference )
    {
        assignValue((StereoAudioOutPortSettings)target, id, externalReference );
    }

    @Override
    public com.drarovan.ramona.core.ExternalReference getValue(
        com.drarovan.ramona.core.MetadataTarget target, int id)
    {
        return getValue((StereoAudioOutPortSettings)target, id );
    }

    /**
     * Every object this type creates is a new StereoAudioOutPortSettings.
     */
    @Override
    protected com.drarovan.ramona.core.MetadataHolder createObject()
    {
        return createSettings();
    }

    public static final PlugAndPlayStereoAudioOutPortSettings INSTANCE;

    private static EnumParameter roleParameter = null;

    static {
        INSTANCE = new PlugAndPlayStereoAudioOutPortSettings();
        // Resetting after INSTANCE is assigned discards any role parameter built earlier, whose
        // owner argument would have been null, so the next getRoleParameter call builds it again
        // with the real INSTANCE.
        roleParameter = null;
    }
}
