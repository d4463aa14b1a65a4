package com.drarovan.base.io;

/** How a text file is written (another name for the modes of {@link WriteMode}). */
public enum TextFileMode
{
   DEFAULT,
   APPEND,
   DIRECT;

   public WriteMode toWriteMode()
   {
      return WriteMode.valueOf(name());
   }
}
