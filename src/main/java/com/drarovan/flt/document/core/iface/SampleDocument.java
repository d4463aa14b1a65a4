package com.drarovan.flt.document.core.iface;

import java.io.File;
import java.io.IOException;

import com.drarovan.samplefile.SampleBuffer;

import unnamed.ZeroCrossingIndex;

/**
 * The audio of a sample as its views show it: the decoded audio, its length, the beat grid the views draw over it
 * (divisions of a beat), and the zero crossings positions snap to.
 */
public class SampleDocument
{
   private final SampleBuffer buffer;
   private ZeroCrossingIndex zeroCrossings;

   public SampleDocument(final SampleBuffer buffer)
   {
      this.buffer = java.util.Objects.requireNonNull(buffer);
   }

   public static SampleDocument read(final File file) throws IOException
   {
      return new SampleDocument(SampleBuffer.read(file));
   }

   /** The length in seconds. */
   public double getDuration()
   {
      return buffer.getDuration();
   }

   public int getGridDivisions()
   {
      return 4;
   }

   public SampleBuffer getSampleBuffer()
   {
      return buffer;
   }

   /** The zero crossings of the audio, found when first asked for. */
   public ZeroCrossingIndex getZeroCrossings()
   {
      if (zeroCrossings == null)
         zeroCrossings = ZeroCrossingIndex.of(buffer);
      return zeroCrossings;
   }
}
