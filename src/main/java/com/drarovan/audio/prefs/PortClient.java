package com.drarovan.audio.prefs;

import java.util.ArrayList;
import java.util.List;

/** A client of the audio system (an application or a driver) with its nodes, as the audio system reports it. */
class PortClient
{
    PortClient( final String name, final String displayName )
    {
        this.name = name;
        this.displayName = displayName;
    }

    String getName() { return name; }
    List getNodes() { return nodes; }

    void addNode( final PortNode node )
    {
        nodes.add( node );
    }

    PortNode getLastNode()
    {
        assert Checks.check( !nodes.isEmpty() );
        return nodes.get( nodes.size() - 1 );
    }

    /** Drops the nodes that have no ports. */
    void prepare()
    {
        nodes.removeIf( PortNode::isEmpty );
    }

    /** The group of the client's ports, one item per port or port group of each node. */
    PortGroup toPortGroup( final AudioDeviceSettings owner )
    {
        final List<PortGroupItem> items = new ArrayList<>();
        for( final PortNode node : nodes ) {
            items.addAll( node.getItems() );
        }
        return new PortGroup( owner, name, displayName, items );
    }

    private final String name;
    private final String displayName;
    private final List<PortNode> nodes = new ArrayList<>();
}
