package com.drarovan.base.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;

/** Reads text files. */
public final class TextFiles
{
   private TextFiles()
   {
   }

   /** The text of the file; with the default mode, without a trailing line break. */
   public static String read(final File file, final Charset charset, final TextFileMode mode) throws IOException
   {
      final String text = Files.readString(file.toPath(), charset);
      return mode == TextFileMode.DEFAULT ? text.stripTrailing() : text;
   }
}
