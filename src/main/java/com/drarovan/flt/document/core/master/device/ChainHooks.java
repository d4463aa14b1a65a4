package com.drarovan.flt.document.core.master.device;

/** The saved state of one chain of a container device: its name and the key it plays on. */
public final class ChainHooks {
   private final String name;
   private final int key;

   public ChainHooks(final String name, final int key) {
      this.name = name;
      this.key = key;
   }

   /** The saved state of the chain. */
   public static ChainHooks of(final NestedChainSend chain) {
      return new ChainHooks(chain.getName(), chain.getKey());
   }

   public String getName() {
      return name;
   }

   public int getKey() {
      return key;
   }
}
