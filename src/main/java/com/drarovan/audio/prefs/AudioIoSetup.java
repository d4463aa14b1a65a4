package com.drarovan.audio.prefs;

import java.util.List;

import com.drarovan.ramona.core.ItemCollection;

/** The audio routing list of the preferences: its entries, in order, observable. */
public class AudioIoSetup
{
    public void addEntry( final AudioIoEntry entry )
    {
        assert Checks.check( entry != null );
        entries.add( entry );
    }

    /** Removes the entry; with {@code strict}, asserts that it was there. */
    public void removeEntry( final AudioIoEntry entry, final boolean strict )
    {
        final int index = entries.indexOf( entry );
        assert Checks.check( !strict || index >= 0 );
        if( index >= 0 ) {
            entries.remove( index );
        }
    }

    public List getEntries()
    {
        return entries.toList();
    }

    public ItemCollection getEntryCollection()
    {
        return entries;
    }

    private final ItemCollection entries = new ItemCollection();
}
