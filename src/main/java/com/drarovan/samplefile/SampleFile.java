package com.drarovan.samplefile;

import java.io.File;
import java.io.IOException;

/**
 * An audio file used as a sample by the project, with its format read from disk.
 */
public class SampleFile extends AudioFileInfo
{
   /**
    * Reads the format of the file.
    */
   public static SampleFile open(final File file) throws IOException
   {
      return new SampleFile(AudioFileInfo.read(file));
   }

   protected SampleFile(final AudioFileInfo info)
   {
      super(info);
   }
}
