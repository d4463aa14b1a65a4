/*
 * Holds the selectable chains of an FX selector under a name fixed at construction; a null name
 * fails at once with a NullPointerException.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.NamedComponent;

import java.util.Objects;

import unnamed.LookupContext;

/** The selectable chains of an FX selector. */
public abstract class FxSelectorChains extends LookupContext implements NamedComponent {
   private final String name;

   protected FxSelectorChains(final String name) {
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public String getName() {
      return name;
   }
}
