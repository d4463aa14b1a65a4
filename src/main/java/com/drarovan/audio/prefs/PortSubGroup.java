package com.drarovan.audio.prefs;

import java.util.List;
import java.util.function.Consumer;

/** Ports of a node that belong together (the channels of one connector), shown with a border or without. */
public class PortSubGroup extends PortGroupItem
{
    PortSubGroup( final boolean borderless, final List<AudioPortEntry> ports )
    {
        this.borderless = borderless;
        this.ports = List.copyOf( ports );
    }

    public boolean isBorderless() { return borderless; }
    public List<AudioPortEntry> getPorts() { return ports; }

    @Override
    void setGroup( final PortGroup group )
    {
        super.setGroup( group );
        for( final AudioPortEntry port : ports ) {
            port.setGroup( group );
        }
    }

    /** Hands over the ports one by one, whether groups are dissolved or not: the consumers take port entries. */
    @Override
    void collect( final boolean borderlessGroups, final Consumer consumer )
    {
        for( final AudioPortEntry port : ports ) {
            port.collect( borderlessGroups, consumer );
        }
    }

    private final boolean borderless;
    private final List<AudioPortEntry> ports;
}
