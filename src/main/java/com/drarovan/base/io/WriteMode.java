package com.drarovan.base.io;

/** How a text file is written. */
public enum WriteMode
{
   /** Replaces the file, through a temporary file so that a reader never sees half of it. */
   DEFAULT,
   /** Adds to the end of the file. */
   APPEND,
   /** Replaces the file in place. */
   DIRECT
}
