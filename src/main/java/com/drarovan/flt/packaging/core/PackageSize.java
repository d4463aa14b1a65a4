package com.drarovan.flt.packaging.core;

/** The size of a package: its download (bytes) and, secondarily, what it takes once installed (0: not known). */
public final class PackageSize
{
   private final long size;
   private final long secondarySize;

   public PackageSize(final long size, final long secondarySize)
   {
      if (size < 0 || secondarySize < 0)
         throw new IllegalArgumentException("negative package size");
      this.size = size;
      this.secondarySize = secondarySize;
   }

   public long getSize()
   {
      return size;
   }

   public long getSecondarySize()
   {
      return secondarySize;
   }
}
