package com.drarovan.samplefile;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

/** The decoded audio of a sample, mixed down to one channel, with its sample rate. */
public final class SampleBuffer
{
   private final float[] frames;
   private final int sampleRate;

   public SampleBuffer(final float[] frames, final int sampleRate)
   {
      if (sampleRate <= 0)
         throw new IllegalArgumentException("sample rate " + sampleRate);
      this.frames = frames;
      this.sampleRate = sampleRate;
   }

   /** Decodes the file (WAV, AIFF, AU). */
   public static SampleBuffer read(final File file) throws IOException
   {
      try (AudioReader reader = new AudioReader(AudioSystem.getAudioInputStream(file)))
      {
         if (!reader.isValid())
            throw new IOException("Undecodable sample format in " + file);
         return new SampleBuffer(reader.readMono(), reader.getSampleRate());
      }
      catch (final UnsupportedAudioFileException e)
      {
         throw new IOException("Unsupported audio file " + file + ": " + e.getMessage(), e);
      }
   }

   public int getFrameCount()
   {
      return frames.length;
   }

   /** The length in seconds. */
   public double getDuration()
   {
      return (double) frames.length / sampleRate;
   }

   public float get(final int frame)
   {
      return frames[frame];
   }

   /** The frame at the time (seconds), clamped to the buffer. */
   public int frameAt(final double seconds)
   {
      return (int) Math.max(0, Math.min(frames.length - 1L, Math.round(seconds * sampleRate)));
   }

   public double timeOf(final int frame)
   {
      return (double) frame / sampleRate;
   }
}
