package com.drarovan.flt.device;

import com.drarovan.flt.packaging.core.PackageId;

import java.util.Objects;

/** A resource that a device needs: a package of the store and the index of the resource in it. */
public final class DeviceResourceId {
   private final PackageId packageId;
   private final int index;

   public DeviceResourceId(final PackageId packageId, final int index) {
      this.packageId = Objects.requireNonNull(packageId);
      this.index = index;
   }

   @Override
   public boolean equals(final Object o) {
      return o instanceof final DeviceResourceId other && packageId.equals(other.packageId) && index == other.index;
   }

   @Override
   public int hashCode() {
      return 31 * packageId.hashCode() + index;
   }

   @Override
   public String toString() {
      return packageId + "#" + index;
   }
}
