package com.drarovan.audio.prefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ContextAccess;
import unnamed.ModelObject;

/** The names the user gave the audio buses (inputs or outputs) of the device, by bus index. */
public class NamedAudioBuses extends ModelObject
{
    public NamedAudioBuses() {}

    /** The name of the bus, or null when it has none. */
    public String getName( final int bus )
    {
        final List<String> names = getNames();
        return bus < names.size() ? names.get( bus ) : null;
    }

    /** Names the bus (null: takes its name away). */
    public void setName( final int bus, final String name )
    {
        assert Checks.check( bus >= 0 );
        final List<String> names = new ArrayList<>( getNames() );
        while( names.size() <= bus ) {
            names.add( null );
        }
        names.set( bus, name );
        NamedAudioBusesDescriptor.INSTANCE.names().setValue( this, Collections.unmodifiableList( names ) );
    }

    private List<String> getNames()
    {
        final Object names = NamedAudioBusesDescriptor.INSTANCE.names().getValue( this );
        return names instanceof List ? (List<String>) names : List.of();
    }

    @Override
    public ContextAccess getContextAccess()
    {
        return NamedAudioBusesDescriptor.INSTANCE;
    }
}
