package com.drarovan.base.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reading whole streams. */
public final class Streams
{
   private Streams()
   {
   }

   /** Reads the stream to its end as UTF-8 text and closes it. */
   public static String readString(final InputStream in) throws IOException
   {
      try (in)
      {
         return new String(in.readAllBytes(), StandardCharsets.UTF_8);
      }
   }
}
