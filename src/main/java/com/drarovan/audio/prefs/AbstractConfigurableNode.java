/*
 * Base for configurable nodes that owns a DeviceState created by the subclass through
 * createDeviceState and bound to the owner context's state descriptor and to this node.
 * postConstruct always creates and binds it, while readState does so only if it is still null, so
 * a node restored from a document without postConstruct still ends up with one. Every type
 * accessor returns getOwnerContext(), and every canonical accessor, clone included, returns a new
 * createRoot() result. getOwnerContext throws here, so a subclass must override it before
 * postConstruct, readState or any type accessor is reached.
 */
package com.drarovan.audio.prefs;

import com.drarovan.base.serial.InvalidDocumentException;

import unnamed.ConfigurableNodeModel;
import unnamed.ContextAccess;
import unnamed.ContextAccessor;

abstract public class AbstractConfigurableNode
extends ConfigurableElementObject
implements ConfigurableNodeModel
{
    protected AbstractConfigurableNode()
    {
        super();
    }

    protected final void initialize() {}

    @Override
    protected void postConstruct()
    {
        // The superclass finishes its setup first, so createDeviceState can rely on an initialized
        // node.
        super.postConstruct();

        deviceState = createDeviceState();
        deviceState.bind(
            getOwnerContext().getStateDescriptor(), this );
    }

    abstract protected DeviceState createDeviceState();

    @Override
    public void readState( com.drarovan.ramona.serial.DocumentReader reader )
    throws InvalidDocumentException
    {
        super.readState( reader );

        // The null check keeps a state already built by postConstruct from being replaced and
        // rebound a second time.
        if( deviceState == null ) {
            deviceState = createDeviceState();
            deviceState.bind(
                getOwnerContext().getStateDescriptor(), this );
        }
    }

    abstract public ConfigurableNodeImpl createRoot();

    /**
     * Throws unconditionally; every concrete subclass needs its own context here.
     */
    public ConfigurableNodeType getOwnerContext() {
        throw new IllegalStateException();
    }

    public DeviceState getDeviceState()
    {
        return deviceState;
    }

    @Override
    public ContextAccess objectType()
    {
        return getOwnerContext();
    }

    @Override
    public com.drarovan.ramona.core.MetadataTarget canonicalObject()
    {
        return createRoot();
    }

    @Override
    public ConfigurableElementType elementType()
    {
        return getOwnerContext();
    }

    @Override
    public ConfigurableElementObject canonicalElement()
    {
        return createRoot();
    }

    @Override
    public com.drarovan.ramona.core.MetadataHolder canonicalHolder()
    {
        return createRoot();
    }

    @Override
    public ContextAccessor holderType() { return getOwnerContext(); }

    /**
     * Returns a freshly built root instead of a field-by-field copy of this node.
     */
    @Override
    public Object clone()
    {
        return createRoot();
    }

    protected DeviceState deviceState;
}
