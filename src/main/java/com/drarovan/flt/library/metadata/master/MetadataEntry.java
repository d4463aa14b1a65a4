package com.drarovan.flt.library.metadata.master;

/** One metadata value that the library keeps for a file (a plug-in id, a scale description, ...). */
public class MetadataEntry {
   private final Object value;

   public MetadataEntry(final Object value) {
      this.value = value;
   }

   /** The value; subclasses that are themselves the value return this. */
   public Object getValue() {
      return value != null ? value : this;
   }

   @Override
   public String toString() {
      return getClass().getSimpleName() + "[" + (value != null ? value : "") + "]";
   }
}
