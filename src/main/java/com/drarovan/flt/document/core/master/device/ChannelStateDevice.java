package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.BranchNode;

import unnamed.DocumentNodeDescriptor;
import unnamed.LookupContext;
import unnamed.LookupContextDescriptor;

/**
 * The level of the device hierarchy that keeps a channel's state (a component that signals pass through); it
 * declares the class-descriptor and copy accessors that generated device classes override at the levels below
 * {@link LookupContext}.
 */
public abstract class ChannelStateDevice extends LookupContext implements BranchNode {
   protected ChannelStateDevice() {
   }

   public abstract ChannelStateDescriptor getChannelStateDescriptor();

   public ChannelStateDevice copyChannelStateDevice() {
      return (ChannelStateDevice) copy();
   }

   public abstract LookupContextDescriptor getLookupContextDescriptor();

   public abstract DocumentNodeDescriptor getDocumentNodeDescriptor();

   public BranchNode copyBranchNode() {
      return (BranchNode) copy();
   }
}
