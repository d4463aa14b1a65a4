package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.NamedComponent;

import java.util.Objects;

import unnamed.LookupContext;

/** The component of a note FX layer that holds its layered chains. */
public abstract class LayerChainComponent extends LookupContext implements NamedComponent {
   private final String name;

   protected LayerChainComponent(final String name) {
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public String getName() {
      return name;
   }
}
