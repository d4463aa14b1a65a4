package com.drarovan.flt.document.core.master.device;

import unnamed.ContextAccess;

/** The class descriptor of the proxies of a device's output ports ({@link ConnectionTarget}). */
public final class ProxyOutType extends ContextAccess {
   public static final ProxyOutType INSTANCE = new ProxyOutType();

   private ProxyOutType() {
      super("proxy_out_port", 178);
   }

   @Override
   public Class getObjectClass() {
      // Output-port proxies have no class of their own. They are described as connection targets.
      return ConnectionTarget.class;
   }
}
