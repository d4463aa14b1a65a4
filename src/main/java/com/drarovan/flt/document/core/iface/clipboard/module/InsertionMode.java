package com.drarovan.flt.document.core.iface.clipboard.module;

/** How inserted content relates to what is at the insertion point. */
public enum InsertionMode {
   /** Placed before the content at the point, which moves along. */
   INSERT,
   /** Takes the place of the content at the point. */
   REPLACE
}
