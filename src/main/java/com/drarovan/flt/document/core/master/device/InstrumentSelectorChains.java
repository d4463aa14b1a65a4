/*
 * Holds the name, fixed at construction, under which this group of selector chains reports itself
 * as a named component.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.NamedComponent;

import java.util.Objects;

import unnamed.LookupContext;

/** The selectable chains of an instrument selector. */
public abstract class InstrumentSelectorChains extends LookupContext implements NamedComponent {
   private final String name;

   protected InstrumentSelectorChains(final String name) {
      // A null name throws NullPointerException here.
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public String getName() {
      return name;
   }
}
