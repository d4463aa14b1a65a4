package com.drarovan.flt.document.core.master.device;

import unnamed.ControlOwner;

/**
 * One input port of a component and what is connected to it: the source component and its output port, or a
 * fallback owner that supplies the value when no connection can be made.
 */
public class PortLink {
   private final int index;
   private ControlOwner source;
   private int sourcePort;
   private ControlOwner fallback;

   public PortLink(final int index) {
      this.index = index;
   }

   /** The index of this input port on its component. */
   public int getIndex() {
      return index;
   }

   public ControlOwner getSource() {
      return source;
   }

   public void setSource(final ControlOwner source) {
      this.source = source;
   }

   public int getSourcePort() {
      return sourcePort;
   }

   public void setSourcePort(final int sourcePort) {
      this.sourcePort = sourcePort;
   }

   public void setFallback(final ControlOwner fallback) {
      this.fallback = fallback;
   }
}
