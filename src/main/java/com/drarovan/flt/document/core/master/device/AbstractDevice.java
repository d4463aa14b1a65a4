/*
 * Provides a device base class where every descriptor-returning accessor delegates to
 * checkInvariants. Every copy-returning accessor, clone included, delegates to buildChainSummary.
 * Overriding either of these two methods in a subclass changes all of the matching accessors at
 * once. buildChainSummary copies this device through the shared DeviceCopier instance.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.BranchNode;
import com.drarovan.ramona.core.DeviceCopier;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.DeviceContract;
import unnamed.DocumentNode;
import unnamed.DocumentNodeDescriptor;
import unnamed.LookupContext;
import unnamed.LookupContextDescriptor;

public abstract class AbstractDevice extends DeviceModel implements DeviceContract {
    protected AbstractDevice() {
    }

    protected final void applyPendingUpdate() {
    }

    public DeviceInstance buildChainSummary() {
        // Both casts require this device to be a DeviceInstance, or the call throws
        // ClassCastException. DeviceInstance must also fit every copy type the accessors below
        // return.
        return (DeviceInstance) DeviceCopier.getInstance().copy((DeviceInstance) this);
    }

    public DeviceDescriptor checkInvariants() {
        // A single shared constant, which must fit every descriptor type the accessors below
        // return.
        return DeviceDescriptor.DEFAULT;
    }

    @Override
    public ContextAccess getContextAccess() {
        return this.checkInvariants();
    }

    @Override
    public MetadataTarget copyAsMetadataTarget() {
        return this.buildChainSummary();
    }

    @Override
    public DeviceModelDescriptor getModelDescriptor() {
        return this.checkInvariants();
    }

    @Override
    public DeviceModel copyModel() {
        return this.buildChainSummary();
    }

    @Override
    public DeviceElementDescriptor getElementDescriptor() {
        return this.checkInvariants();
    }

    @Override
    public DeviceElement copyElement() {
        return this.buildChainSummary();
    }

    @Override
    public ItemChainDescriptor getItemChainDescriptor() {
        return this.checkInvariants();
    }

    @Override
    public ItemChain copyItemChain() {
        return this.buildChainSummary();
    }

    @Override
    public ChannelStateDescriptor getChannelStateDescriptor() {
        return this.checkInvariants();
    }

    @Override
    public ChannelStateDevice copyChannelStateDevice() {
        return this.buildChainSummary();
    }

    @Override
    public LookupContextDescriptor getLookupContextDescriptor() {
        return this.checkInvariants();
    }

    @Override
    public LookupContext copyLookupContext() {
        return this.buildChainSummary();
    }

    @Override
    public DocumentNodeDescriptor getDocumentNodeDescriptor() {
        return this.checkInvariants();
    }

    @Override
    public DocumentNode copyDocumentNode() {
        return this.buildChainSummary();
    }

    @Override
    public BranchNode copyBranchNode() {
        return this.buildChainSummary();
    }

    @Override
    public ContextAccessor getContextAccessor() {
        return this.checkInvariants();
    }

    @Override
    public Object clone() {
        return this.buildChainSummary();
    }
}
