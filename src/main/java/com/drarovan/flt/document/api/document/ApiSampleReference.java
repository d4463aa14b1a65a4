/*
 * Refers to a sample file with its length in seconds, fixed when it is made. A positive duration
 * given is kept; otherwise the length is read once from the file's audio format through Java
 * Sound.
 */
package com.drarovan.flt.document.api.document;

import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import com.drarovan.extension.api.project.file.SampleReference;

/** A sample file; its length is read from the file (WAV, AIFF, AU) when it is not given. */
class ApiSampleReference implements SampleReference
{
   ApiSampleReference(final File file, final double duration)
   {
      assert file != null;
      this.file = file;
      this.duration = duration > 0 ? duration : readDuration(file);
   }

   private static double readDuration(final File file)
   {
      // A missing file or a directory has length 0.
      if (!file.isFile())
         return 0;
      try
      {
         final AudioFileFormat format = AudioSystem.getAudioFileFormat(file);
         final long frames = format.getFrameLength();
         final float rate = format.getFormat().getFrameRate();
         // For example, 441000 frames at 44100 frames per second give 10 seconds; an unknown frame
         // count or rate gives 0.
         return frames > 0 && rate > 0 ? frames / (double) rate : 0;
      }
      catch (final UnsupportedAudioFileException | java.io.IOException e)
      {
         // Unreadable or unsupported files also give 0 instead of failing the constructor.
         return 0;
      }
   }

   @Override
   public File getFile()
   {
      return file;
   }

   @Override
   public double getDuration()
   {
      return duration;
   }

   private final File file;
   private final double duration;
}
