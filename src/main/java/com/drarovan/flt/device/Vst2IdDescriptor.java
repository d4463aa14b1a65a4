package com.drarovan.flt.device;

/** The VST2 unique id of a plug-in (its four-character "fxID"), as preset metadata. */
public final class Vst2IdDescriptor {
   private final int id;

   public Vst2IdDescriptor(final int id) {
      this.id = id;
   }

   public int getId() {
      return id;
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof final Vst2IdDescriptor other && id == other.id;
   }

   @Override
   public int hashCode() {
      return id;
   }

   @Override
   public String toString() {
      return "VST2 id " + Integer.toHexString(id);
   }
}
