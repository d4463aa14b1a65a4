package com.drarovan.audio.prefs;

import java.util.Arrays;
import java.util.function.Consumer;

/**
 * A port of an audio device: its id and name, whether it is an input, and the channels of the device it carries;
 * a virtual port stands for another port (its target) under a name of its own.
 */
public class AudioPortEntry extends PortGroupItem
{
    public AudioPortEntry( final String portId, final String name, final boolean isInput, final int[] channels,
                           final String target )
    {
        assert Checks.check( portId != null && name != null && channels != null );
        this.portId = portId;
        this.name = name;
        this.isInput = isInput;
        this.channels = channels.clone();
        this.target = target;
    }

    public String getPortId() { return portId; }
    public String getName() { return name; }
    public boolean isInput() { return isInput; }
    public int[] getChannels() { return channels.clone(); }
    /** The id of the port a virtual port stands for, or null for a port of its own. */
    public String getTarget() { return target; }
    public boolean isVirtual() { return target != null; }

    @Override
    void collect( final boolean borderlessGroups, final Consumer consumer )
    {
        consumer.accept( this );
    }

    @Override
    public String toString()
    {
        return ( isInput ? "in " : "out " ) + portId + " \"" + name + "\" " + Arrays.toString( channels );
    }

    private final String portId;
    private final String name;
    private final boolean isInput;
    private final int[] channels;
    private final String target;
}
