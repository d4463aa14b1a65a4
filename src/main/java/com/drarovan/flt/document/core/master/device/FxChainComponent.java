package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.NamedComponent;

import java.util.Objects;

import unnamed.LookupContext;

/** The component of a grid device that holds one of its effect chains (before or after the grid). */
public abstract class FxChainComponent extends LookupContext implements NamedComponent {
   private final String name;

   protected FxChainComponent(final String name) {
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public String getName() {
      return name;
   }
}
