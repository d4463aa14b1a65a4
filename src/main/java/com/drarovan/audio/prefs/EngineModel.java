package com.drarovan.audio.prefs;

import java.util.List;

import com.drarovan.ramona.core.ObservableCollection;

/** The nodes that the preferences register with the audio engine (observable, in the order registered). */
public class EngineModel
{
    public void addSimpleNode( final NodeDescriptor node )
    {
        assert Checks.check( node != null );
        if( !simpleNodes.contains( node ) ) {
            simpleNodes.add( node );
        }
    }

    /** Removes the node; with {@code strict}, asserts that it was registered. */
    public void removeSimpleNode( final NodeDescriptor node, final boolean strict )
    {
        final int index = simpleNodes.indexOf( node );
        assert Checks.check( !strict || index >= 0 );
        if( index >= 0 ) {
            simpleNodes.remove( index );
        }
    }

    public List getSimpleNodes()
    {
        return simpleNodes.toList();
    }

    public ObservableCollection getSimpleNodeCollection()
    {
        return simpleNodes;
    }

    private final ObservableCollection simpleNodes = new ObservableCollection();
}
