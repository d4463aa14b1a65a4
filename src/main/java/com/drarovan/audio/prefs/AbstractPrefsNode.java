/*
 * Base for prefs node objects that reports PipeWirePlugAndPlayAudioDeviceConfiguration.INSTANCE as
 * its type for every type query and the CoreFactory canonical form of this node for every
 * canonical query, clone included. The overrides differ only in their declared return types, so
 * the node, element, object and holder views all agree.
 */
package com.drarovan.audio.prefs;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.PrefsNodeModel;

abstract public class AbstractPrefsNode
extends PrefsNodeObject
implements PrefsNodeModel
{
    protected AbstractPrefsNode() {}
    protected final void initialize() {}

    public DefaultPrefsNode getCanonicalNode() {
        // Casting this requires every concrete subclass to be a DefaultPrefsNode; any other
        // subclass throws ClassCastException here.
        return (DefaultPrefsNode) com.drarovan.ramona.core.CoreFactory.getInstance().canonicalize( (DefaultPrefsNode)this );
    }

    public PipeWirePlugAndPlayAudioDeviceConfiguration getDefaultDescriptor()
    {
        return PipeWirePlugAndPlayAudioDeviceConfiguration.INSTANCE;
    }

    @Override
    public ContextAccess objectType()
    {
        return getDefaultDescriptor();
    }

    @Override
    public com.drarovan.ramona.core.MetadataTarget canonicalObject()
    {
        return getCanonicalNode();
    }

    @Override
    public PrefsNodeType nodeType()
    {
        return getDefaultDescriptor();
    }

    @Override
    public PrefsNodeObject canonicalNode()
    {
        return getCanonicalNode();
    }

    @Override
    public PrefsElementType elementType()
    {
        return getDefaultDescriptor();
    }

    @Override
    public PrefsElementObject canonicalElement()
    {
        return getCanonicalNode();
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder canonicalHolder()
    {
        return getCanonicalNode();
    }

    @Override
    public ContextAccessor holderType()
    {
        return getDefaultDescriptor();
    }

    /**
     * Returns the canonical node, which may be a shared instance, rather than a copy.
     */
    @Override
    public Object clone()
    {
        return getCanonicalNode();
    }
}
