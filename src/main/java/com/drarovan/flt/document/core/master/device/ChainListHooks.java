package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.ComponentHost;

/** The saved state of the chains of a container device (read back when a preset or a document is loaded). */
public class ChainListHooks extends ComponentHost {
   private final List<ChainHooks> chains = new ArrayList<>();

   protected ChainListHooks(final List<NestedChainSend> chains) {
      for (final NestedChainSend chain : chains) {
         this.chains.add(ChainHooks.of(chain));
      }
   }

   /** The saved state of the chains of the device. */
   public static ChainListHooks capture(final AbstractChainDevice device) {
      return new ChainListHooks(device.getChains());
   }

   public int chainCount() {
      return chains.size();
   }

   public ChainHooks chainHooks(final int index) {
      return chains.get(index);
   }

   /** The hooks are themselves the component asked for when they are of its class. */
   @Override
   public MetadataHolder getComponent(final Class<?> type) {
      return type.isInstance(this) ? this : super.getComponent(type);
   }
}
