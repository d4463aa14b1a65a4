package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.NamedComponent;

import java.util.Objects;

import unnamed.LookupContext;

/** The component of a chain container that holds its device chain. */
public abstract class DeviceChainComponent extends LookupContext implements NamedComponent {
   private final String name;

   protected DeviceChainComponent(final String name) {
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public String getName() {
      return name;
   }
}
