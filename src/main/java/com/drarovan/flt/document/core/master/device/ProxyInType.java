package com.drarovan.flt.document.core.master.device;

import unnamed.ContextAccess;

/** The class descriptor of the proxies of a device's input ports ({@link ProxyInPort}). */
public final class ProxyInType extends ContextAccess {
   /**
    * The single instance. The constructor is private, so no other instance can be made.
    */
   public static final ProxyInType INSTANCE = new ProxyInType();

   private ProxyInType() {
      super("proxy_in_port", 177);
   }

   @Override
   public Class getObjectClass() {
      return ProxyInPort.class;
   }
}
