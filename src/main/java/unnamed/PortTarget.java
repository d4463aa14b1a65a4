package unnamed;

import com.drarovan.flt.document.core.master.device.PortLink;

/** The source side of a connection: a component and its output port; breakable when it runs through a feedback patch. */
public class PortTarget {
   private final LookupContext component;
   private final int port;
   private boolean breakable;

   public PortTarget(final LookupContext component, final int port) {
      this.component = component;
      this.port = port;
   }

   /** The source that a port link is connected to. */
   public PortTarget(final PortLink link) {
      this((LookupContext) link.getSource(), link.getSourcePort());
   }

   public LookupContext getComponent() {
      return component;
   }

   public int getPort() {
      return port;
   }

   public boolean isBreakable() {
      return breakable;
   }

   public void setBreakable(final boolean breakable) {
      this.breakable = breakable;
   }

   @Override
   public String toString() {
      return component + ":" + port + (breakable ? " (breakable)" : "");
   }
}
