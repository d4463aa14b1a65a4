package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.packaging.core.PatchKind;

/**
 * A patch nested inside a component. Unless opaque, its "OUT" terminal is traced through to its "IN" terminal; a
 * feedback patch's connections may be broken to avoid a cycle.
 */
public interface NestedPatch {
   /** The descriptor of a nested patch: its kind. */
   interface Descriptor {
      PatchKind getKind();
   }

   /** The terminals of a patch, by name. */
   interface Terminals {
      Terminal find(String name);
   }

   boolean isOpaque();

   boolean isActive();

   Terminals getTerminals();

   Descriptor getDescriptor();
}
