package com.drarovan.audio.prefs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.ValueListener3;

/**
 * The class descriptor of an object of the preferences: the {@link ContextAccess} descriptor API under the names the
 * generated preference types use (members registered with {@link #registerParameters(List)}, enum values read,
 * set, initialised and observed by member id; ids a subclass does not handle end in the generic store).
 */
public class PrefsObjectType extends ContextAccess
{
    /** The members of all preference types, as each registers them with {@link #registerParameters()}. */
    public static final List DEFAULT_ARGS = new CopyOnWriteArrayList();

    protected PrefsObjectType( final String name, final int id )
    {
        super( name, id );
    }

    /** Registers this type's members into the list shared by all preference types. */
    public void registerParameters()
    {
        registerParameters( DEFAULT_ARGS );
    }

    /** Sets an attribute of the type (for example "not_engine"). */
    public void setProperty( final String attribute, final Object value )
    {
        setAttribute( attribute, value );
    }

    /** Whether objects of this type are written when the preferences are exported. */
    public boolean isExportable()
    {
        return true;
    }

    public ExternalReference getValue( final MetadataTarget target, final int id )
    {
        return (ExternalReference) readStored( target, id );
    }

    /** Sets the value and tells the member's listeners. */
    public void setValue( final MetadataTarget target, final int id, final ExternalReference value )
    {
        writeStored( target, id, value, true );
    }

    /** Gives the value when the object is made or read (no listener is told). */
    public void initValue( final MetadataTarget target, final int id, final ExternalReference value )
    {
        writeStored( target, id, value, false );
    }

    protected void assignValue( final MetadataTarget target, final int id, final ExternalReference value )
    {
        writeStored( target, id, value, false );
    }

    public void addListener( final MetadataTarget target, final int id, final ValueListener3 listener )
    {
        addStoredListener( target, id, listener );
    }

    public void removeListener( final MetadataTarget target, final int id, final ValueListener3 listener )
    {
        removeStoredListener( target, id, listener );
    }
}
