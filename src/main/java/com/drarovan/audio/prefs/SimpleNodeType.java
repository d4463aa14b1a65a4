/*
 * Node type for simple engine nodes: register, unregister and the lookups go to the engine's
 * simple node list and collection. instantiate hands off to createNode, which asks the given
 * lifecycle to create an engine node from the descriptor's id, name and kind.
 */
package com.drarovan.audio.prefs;

import java.util.List;

import unnamed.EngineNode;
import unnamed.EngineObject;
import unnamed.NodeLifecycle;

class SimpleNodeType
extends NodeType
{
    SimpleNodeType(String name )
    {
        super( name );
    }

    @Override
    public void register(
        EngineModel engine, NodeDescriptor node )
    {
        engine.addSimpleNode( node );
    }

    @Override
    public List getRegistered( EngineModel engine )
    {
        return engine.getSimpleNodes();
    }

    @Override
    public com.drarovan.ramona.core.ObservableCollection getRegisteredCollection(
        EngineModel engine )
    {
        return engine.getSimpleNodeCollection();
    }

    public EngineNode createNode(
        NodeLifecycle lifeCycle, NodeDescriptor descriptor )
    {
        // Only the descriptor's id, name and kind reach the lifecycle; nothing else from the
        // descriptor is passed on.
        final EngineNode node =
            lifeCycle.createNode( descriptor.getNodeId(),
                descriptor.getNodeName(),
                descriptor.getNodeKind() );
        return node;
    }

    @Override
    public void unregister(
        EngineModel engine, NodeDescriptor node )
    {
        // Removal passes true as the second argument to the engine.
        engine.removeSimpleNode( node, true );
    }

    @Override
    public EngineObject instantiate(
        NodeLifecycle lifeCycle, NodeDescriptor descriptor )
    {
        return createNode( lifeCycle, descriptor );
    }
}
