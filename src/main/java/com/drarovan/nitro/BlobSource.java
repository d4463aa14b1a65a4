package com.drarovan.nitro;

/**
 * Binary data ("blob") loaded on first use and kept afterwards.
 */
public abstract class BlobSource
{
   protected BlobSource()
   {
   }

   /**
    * @return The bytes, loaded on the first call
    */
   public final synchronized byte[] getBytes()
   {
      if (bytes == null)
      {
         bytes = loadBytes();
         if (bytes == null)
         {
            throw new IllegalStateException("No data for blob " + getName());
         }
      }
      return bytes;
   }

   public synchronized boolean isLoaded()
   {
      return bytes != null;
   }

   /** Loads the bytes from where they are kept. */
   protected abstract byte[] loadBytes();

   /** @return Whether the data is kept in a store that outlives the program run */
   public abstract boolean isPersistent();

   protected abstract MarshalType getMarshalType();

   public abstract String getName();

   private byte[] bytes;
}
