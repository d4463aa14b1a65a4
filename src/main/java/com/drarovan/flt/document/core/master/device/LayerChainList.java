/*
 * Stores a name set once at construction and reports it as the list's component name.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.iface.NamedComponent;

import java.util.Objects;

import unnamed.LookupContext;

/** The parallel chains (layers) of a layer device. */
public abstract class LayerChainList extends LookupContext implements NamedComponent {
   private final String name;

   protected LayerChainList(final String name) {
      // Null is refused with NullPointerException, so the name is never null.
      this.name = Objects.requireNonNull(name);
   }

   @Override
   public String getName() {
      return name;
   }
}
