package com.drarovan.audio.prefs;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.ItemCollection;

import unnamed.TransferBase;
import unnamed.TransferBuilder;

/** Reaches one list of a setup (its entries) and makes the routings (transfers) of its entries. */
public abstract class IoAdapter
{
    protected IoAdapter( final String name )
    {
        assert Checks.check( name != null && !name.isEmpty() );
        this.name = name;
    }

    public String getName() { return name; }

    public abstract void add( AudioIoSetup setup, AudioIoEntry entry );

    public abstract void remove( AudioIoSetup setup, AudioIoEntry entry );

    public abstract List getEntries( AudioIoSetup setup );

    public abstract ItemCollection getEntryCollection( AudioIoSetup setup );

    public abstract TransferBase createTransfer( TransferBuilder builder, AudioIoEntry entry );

    /** The routings of all the setup's entries, in order. */
    public List<TransferBase> createTransfers( final AudioIoSetup setup, final TransferBuilder builder )
    {
        final List<TransferBase> transfers = new ArrayList<>();
        for( final AudioIoEntry entry : (List<AudioIoEntry>) getEntries( setup ) ) {
            transfers.add( createTransfer( builder, entry ) );
        }
        return transfers;
    }

    private final String name;
}
