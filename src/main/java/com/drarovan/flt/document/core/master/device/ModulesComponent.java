package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.NamedComponent;

import java.util.Objects;

import unnamed.LookupContext;

/** The component of a grid device that holds its modules and their connections. */
public abstract class ModulesComponent extends LookupContext implements NamedComponent {
   private final String name;

   protected ModulesComponent(final String name) {
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public String getName() {
      return name;
   }
}
