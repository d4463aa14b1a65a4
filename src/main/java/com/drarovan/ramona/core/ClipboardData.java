package com.drarovan.ramona.core;

import unnamed.ValueAccessor;

/**
 * The clipboard contents of a value copy: the object the value was copied from and the accessor that reads and
 * writes that value in an object of the same kind (used to paste it into other objects, e.g. other layers).
 */
public class ClipboardData {
   private final MetadataHolder source;
   private final ValueAccessor accessor;

   public ClipboardData(final MetadataHolder source, final ValueAccessor accessor) {
      this.source = source;
      this.accessor = accessor;
   }

   /** The object that the value was copied from. */
   public MetadataHolder getSource() {
      return source;
   }

   public ValueAccessor getAccessor() {
      return accessor;
   }
}
