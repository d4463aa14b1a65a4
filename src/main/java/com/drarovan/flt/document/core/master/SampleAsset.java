package com.drarovan.flt.document.core.master;

import java.util.Objects;

/** A sample file (or an entry of a container file) as an asset of a document; equal when the paths are. */
public final class SampleAsset
{
   private final String path;

   public SampleAsset(final String path)
   {
      this.path = Objects.requireNonNull(path);
   }

   public String getPath()
   {
      return path;
   }

   @Override
   public boolean equals(final Object other)
   {
      return other instanceof SampleAsset asset && asset.path.equals(path);
   }

   @Override
   public int hashCode()
   {
      return path.hashCode();
   }

   @Override
   public String toString()
   {
      return path;
   }
}
