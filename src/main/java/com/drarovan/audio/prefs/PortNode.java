/*
 * Collects the ports of one audio-system node in the order reported, then gives them channels and
 * groups for display. Callers declare channel ranges, group starts, audio ports and virtual ports.
 * resolvePorts must then run on every node before resolveVirtualPorts runs on any, because a
 * virtual port copies the direction and channels of an audio port found in the resolved map of any
 * node of any client. getItems then turns the resolved ports into PortGroup items and drops
 * virtual ports whose target was never found.
 */
package com.drarovan.audio.prefs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A node of a client of the audio system (a device, a stream) and its ports as reported: named channel ranges,
 * audio ports (each takes the channels of the range with its name, else the next free channel of its direction),
 * virtual ports (standing for a port of any node, found by id), port groups, and the sample rates and block sizes
 * the node supports.
 */
class PortNode
{
    PortNode( final String name, final String displayName, final String category, final int id )
    {
        this.name = name;
        this.displayName = displayName;
        this.category = category;
        this.id = id;
    }

    String getName() { return name; }
    int getId() { return id; }

    boolean isEmpty()
    {
        // Also true for a node with nothing declared, since allMatch on an empty stream is true; a
        // node with only group starts has no ports either.
        return declared.stream().allMatch( Declared::isGroupStart );
    }

    void addChannelRange( final String portName, final int firstChannel, final int channelCount )
    {
        assert Checks.check( firstChannel >= 0 && channelCount > 0 );
        // Example: addChannelRange("FL", 2, 2) stores {2, 3} under "FL"; a second range with the
        // same name replaces the first.
        final int[] channels = new int[channelCount];
        for( int i = 0; i < channelCount; ++i ) {
            channels[i] = firstChannel + i;
        }
        channelRanges.put( portName, channels );
    }

    void beginPortGroup( final boolean borderless )
    {
        // A non-null borderless flag is what marks the entry as a group start; its other fields
        // stay empty.
        declared.add( new Declared( null, null, false, null, Boolean.valueOf( borderless ) ) );
    }

    void addAudioPort( final String portId, final String portName, final boolean isInput )
    {
        declared.add( new Declared( portId, portName, isInput, null, null ) );
    }

    void addVirtualPort( final String portId, final String portName, final String target )
    {
        // The input flag is a placeholder, because resolveVirtualPorts takes the direction from
        // the target port.
        declared.add( new Declared( portId, portName, false, target, null ) );
    }

    void setSupportedSampleRates( final double defaultRate, final double[] rates )
    {
        defaultSampleRate = defaultRate;
        // Copied, so later changes to the caller's array do not reach the node.
        sampleRates = rates.clone();
    }

    void setSupportedBlockSizes( final int defaultSize, final int[] sizes )
    {
        defaultBlockSize = defaultSize;
        blockSizes = sizes.clone();
    }

    /** Gives each audio port its channels. */
    void resolvePorts( final List clients )
    {
        int nextInput = 0;
        int nextOutput = 0;
        for( final Declared port : declared ) {
            // Group starts and virtual ports get no channels here; only audio ports are resolved.
            if( port.isGroupStart() || port.target != null ) {
                continue;
            }
            int[] channels = channelRanges.get( port.name );
            if( channels == null ) {
                // Without a named range, a port takes one channel, the next free one of its own
                // direction; inputs and outputs count separately.
                channels = new int[] { port.isInput ? nextInput : nextOutput };
            }
            final int after = channels[channels.length - 1] + 1;
            if( port.isInput ) {
                // Max keeps the counter from moving back. Example: inputs a (no range), b (range
                // {4,5}) and c (no range) get {0}, {4,5} and {6}; a range {0} met when the counter
                // is 3 leaves it at 3.
                nextInput = Math.max( nextInput, after );
            } else {
                nextOutput = Math.max( nextOutput, after );
            }
            // Keyed by the Declared object, which has no equals of its own, so each declaration is
            // its own key and a second resolve overwrites the first.
            resolved.put( port, new AudioPortEntry( port.id, port.name, port.isInput, channels, null ) );
        }
    }

    /** Gives each virtual port the direction and channels of its target (found in any node); one without is dropped. */
    void resolveVirtualPorts( final List clients )
    {
        for( final Declared port : declared ) {
            if( port.target == null ) {
                continue;
            }
            // A virtual port without a matching audio port gets no entry, so it never appears in
            // getItems.
            final AudioPortEntry target = findPort( clients, port.target );
            if( target != null ) {
                resolved.put( port, new AudioPortEntry( port.id, port.name, target.isInput(), target.getChannels(),
                    port.target ) );
            }
        }
    }

    private static AudioPortEntry findPort( final List clients, final String portId )
    {
        for( final PortClient client : (List<PortClient>) clients ) {
            for( final PortNode node : (List<PortNode>) client.getNodes() ) {
                for( final Map.Entry<Declared, AudioPortEntry> entry : node.resolved.entrySet() ) {
                    // Only entries from audio ports match, so a virtual port cannot target another
                    // virtual port; if two nodes share a port id, the first in client and node
                    // order wins.
                    if( entry.getKey().target == null && entry.getValue().getPortId().equals( portId ) ) {
                        return entry.getValue();
                    }
                }
            }
        }
        return null;
    }

    /** The node's resolved ports in the order reported, those after a group start gathered into that group. */
    List<PortGroupItem> getItems()
    {
        final List<PortGroupItem> items = new ArrayList<>();
        List<AudioPortEntry> group = null;
        boolean borderless = false;
        for( final Declared port : declared ) {
            // There is no group end, so once a group has started, every later port of the node
            // goes into a group. Example: p1, start, p2, p3, start(borderless), p4 gives p1, a
            // bordered group of p2 and p3, and a borderless group of p4.
            if( port.isGroupStart() ) {
                if( group != null ) {
                    items.add( new PortSubGroup( borderless, group ) );
                }
                group = new ArrayList<>();
                borderless = port.groupBorderless;
                continue;
            }
            final AudioPortEntry entry = resolved.get( port );
            if( entry == null ) {
                continue;
            }
            if( group != null ) {
                group.add( entry );
            } else {
                items.add( entry );
            }
        }
        // The group still open at the end is added only when it holds ports.
        if( group != null && !group.isEmpty() ) {
            items.add( new PortSubGroup( borderless, group ) );
        }
        return items;
    }

    /** A port or group start as reported (in order). */
    private static final class Declared
    {
        Declared( final String id, final String name, final boolean isInput, final String target,
                  final Boolean groupBorderless )
        {
            this.id = id;
            this.name = name;
            this.isInput = isInput;
            this.target = target;
            // Null means a port and non-null a group start; the unboxed value is read only for
            // group starts.
            this.groupStart = groupBorderless != null;
            this.groupBorderless = groupBorderless != null && groupBorderless;
        }

        boolean isGroupStart() { return groupStart; }

        final String id;
        final String name;
        final boolean isInput;
        final String target;
        final boolean groupStart;
        final boolean groupBorderless;
    }

    private final String name;
    private final String displayName;
    private final String category;
    private final int id;
    /**
     * Keyed by port name, which resolvePorts matches against the name of each audio port.
     */
    private final Map<String, int[]> channelRanges = new LinkedHashMap<>();
    private final List<Declared> declared = new ArrayList<>();
    private final Map<Declared, AudioPortEntry> resolved = new LinkedHashMap<>();
    private double defaultSampleRate;
    private double[] sampleRates = new double[0];
    private int defaultBlockSize;
    private int[] blockSizes = new int[0];
}
