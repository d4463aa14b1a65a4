package com.drarovan.flt.document.core.master.device;

/** The properties of a chain container device that are notified when they change. */
public final class ChainDeviceProperties {
   /** The index of the chain that plays (-1: the device has no chain). */
   public static final Object ACTIVE_CHAIN_INDEX = "active_chain_index";
   /** The member id under which changes of the active chain are notified. */
   public static final int ACTIVE_CHAIN_INDEX_MEMBER = 8732;

   private ChainDeviceProperties() {
   }
}
