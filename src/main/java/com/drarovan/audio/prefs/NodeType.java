package com.drarovan.audio.prefs;

import java.util.List;

import com.drarovan.ramona.core.ObservableCollection;

import unnamed.EngineObject;
import unnamed.NodeLifecycle;

/**
 * A kind of engine node that the preferences register with the engine model: where the model keeps the nodes of
 * this kind, and how the engine makes one.
 */
public abstract class NodeType
{
    protected NodeType( final String name )
    {
        assert Checks.check( name != null && !name.isEmpty() );
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public abstract void register( EngineModel engine, NodeDescriptor node );

    public abstract void unregister( EngineModel engine, NodeDescriptor node );

    public abstract List getRegistered( EngineModel engine );

    public abstract ObservableCollection getRegisteredCollection( EngineModel engine );

    /** Makes the engine's node for the description. */
    public abstract EngineObject instantiate( NodeLifecycle lifeCycle, NodeDescriptor descriptor );

    private final String name;
}
