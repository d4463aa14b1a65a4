package com.drarovan.nitro;

/**
 * Binary data ("blob") loaded on first use and kept afterwards.
 */
public abstract class BlobSource
{
   protected BlobSource()
   {
   }

   /** Loads the bytes from where they are kept. */
   protected abstract byte[] loadBytes();

   /** @return Whether the data is kept in a store that outlives the program run */
   public abstract boolean isPersistent();

   protected abstract MarshalType getMarshalType();

   public abstract String getName();
}
