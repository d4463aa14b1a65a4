package com.drarovan.flt.packaging.core;

import java.util.Objects;

/** The identifier of a content package of the package store (the factory scales, sounds, ...). */
public final class PackageId {
   /** The package of tuning scales. */
   public static final PackageId SCALES = new PackageId("drarovan.scales");

   private final String id;

   public PackageId(final String id) {
      this.id = Objects.requireNonNull(id);
   }

   public String getId() {
      return id;
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof final PackageId other && id.equals(other.id);
   }

   @Override
   public int hashCode() {
      return id.hashCode();
   }

   @Override
   public String toString() {
      return id;
   }
}
