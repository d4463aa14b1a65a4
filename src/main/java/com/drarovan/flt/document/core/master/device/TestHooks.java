package com.drarovan.flt.document.core.master.device;

import unnamed.ComponentKey;
import unnamed.SelectionMode;

/**
 * The saved state of a chain selector: the state of its chains, and how it selects the chain that plays (the index
 * chosen, the mode of selection, the active chain, the send mode).
 */
public final class TestHooks extends ChainListHooks {
   private final ComponentKey key;
   private final Integer index;
   private final SelectionMode selectionMode;
   private final boolean followsActiveChain;
   private final int chainSelection;
   private final boolean autoSelect;
   private final boolean amplitudeEnvelope;
   private final int activeIndex;
   private final int sendMode;

   private TestHooks(final AbstractChainDevice device, final ComponentKey key) {
      super(device.getChains());
      this.key = key;
      index = device.indexParameter.getIndex();
      selectionMode = device.getSelectionMode();
      followsActiveChain = device.getFollowsActiveChain();
      chainSelection = device.getChainSelection();
      autoSelect = device.isAutoSelect();
      amplitudeEnvelope = device.usesAmplitudeEnvelope();
      activeIndex = device.activeChainIndex;
      sendMode = device.getSendMode();
   }

   public static TestHooks create(final AbstractChainDevice device, final ComponentKey key) {
      return new TestHooks(device, key);
   }

   /** The index chosen with the device's index control. */
   public Integer isAnalyzedBpmAvailable() {
      return index;
   }

   public SelectionMode selectionMode() {
      return selectionMode;
   }

   public boolean followsActiveChain() {
      return followsActiveChain;
   }

   public int chainSelection() {
      return chainSelection;
   }

   public boolean autoSelect() {
      return autoSelect;
   }

   public boolean amplitudeEnvelope() {
      return amplitudeEnvelope;
   }

   public int activeIndex() {
      return activeIndex;
   }

   public int sendMode() {
      return sendMode;
   }
}
