package com.drarovan.audio.prefs;

import java.util.function.Consumer;

/** An item of a {@link PortGroup}: a port, or a group of ports inside it. */
public abstract class PortGroupItem
{
    private PortGroup group;

    public PortGroup getGroup()
    {
        return group;
    }

    void setGroup( final PortGroup group )
    {
        this.group = group;
    }

    /** Hands the consumer this item; a group of ports hands its ports one by one. */
    abstract void collect( boolean borderlessGroups, Consumer consumer );
}
