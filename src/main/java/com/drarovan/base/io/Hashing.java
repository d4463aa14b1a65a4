package com.drarovan.base.io;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Content hashes (SHA-256).
 */
public final class Hashing
{
   private Hashing()
   {
   }

   /**
    * @return The SHA-256 digest of the bytes (32 bytes)
    */
   public static byte[] hash(final byte[] data)
   {
      try
      {
         return MessageDigest.getInstance("SHA-256").digest(data);
      }
      catch (final NoSuchAlgorithmException e)
      {
         throw new IllegalStateException("SHA-256 is not available", e);
      }
   }
}
