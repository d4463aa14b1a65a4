/*
 * Turns a javax.sound audio stream into float samples. The constructor keeps PCM streams as they
 * are and asks AudioSystem to convert other encodings to 16-bit signed little-endian PCM. When
 * that conversion is unsupported, the stream is left null, isValid reports false and read throws.
 * read decodes raw bytes frame by frame, readMono drains what is left through read and averages
 * the channels, and the caller closes the reader to release the stream.
 */
package com.drarovan.samplefile;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import java.io.Closeable;
import java.io.IOException;

/**
 * Reads the sample frames of an opened audio file as floats in [-1, 1], interleaved by channel.
 */
public class AudioReader implements Closeable
{
   AudioReader(final AudioInputStream source)
   {
      final AudioFormat f = source.getFormat();
      final AudioFormat.Encoding enc = f.getEncoding();
      AudioInputStream s = source;
      if (!AudioFormat.Encoding.PCM_SIGNED.equals(enc) && !AudioFormat.Encoding.PCM_UNSIGNED.equals(enc)
         && !AudioFormat.Encoding.PCM_FLOAT.equals(enc))
      {
         // a-law, u-law: let javax.sound convert to 16 bit PCM
         final AudioFormat pcm = new AudioFormat(f.getSampleRate(), 16, f.getChannels(), true, false);
         // A null stream marks data that cannot be decoded; format then keeps the source's format
         // so the error thrown by read can name it.
         s = AudioSystem.isConversionSupported(pcm, f) ? AudioSystem.getAudioInputStream(pcm, source) : null;
      }
      this.stream = s;
      this.format = s != null ? s.getFormat() : f;
      // getFrameLength may itself be NOT_SPECIFIED when the stream's header leaves the length
      // open.
      this.frameCount = s != null ? s.getFrameLength() : AudioSystem.NOT_SPECIFIED;
   }

   /**
    * @return Whether the data could be opened and has a known sample format
    */
   public boolean isValid()
   {
      return stream != null && format.getChannels() > 0 && format.getSampleRate() > 0
         && format.getSampleSizeInBits() > 0 && (frameCount >= 0 || frameCount == AudioSystem.NOT_SPECIFIED);
   }

   public int getChannelCount()
   {
      return format.getChannels();
   }

   public int getSampleRate()
   {
      return Math.round(format.getSampleRate());
   }

   public long getFrameCount()
   {
      return frameCount;
   }

   /**
    * Reads up to maxFrames frames into out (interleaved, getChannelCount() values a frame).
    *
    * @return The number of frames read, or -1 at the end
    */
   public int read(final float[] out, final int maxFrames) throws IOException
   {
      if (stream == null)
      {
         throw new IOException("Audio format " + format + " cannot be decoded");
      }
      final int channels = format.getChannels();
      // Sample sizes round up to whole bytes, e.g. 24 bits gives 3 bytes per sample and a stereo
      // frame of 6.
      final int bytesPerSample = (format.getSampleSizeInBits() + 7) / 8;
      final int frameSize = bytesPerSample * channels;
      // Capped both by maxFrames and by how many whole frames fit in out.
      final int frames = Math.min(maxFrames, out.length / channels);
      if (frames <= 0)
      {
         return 0;
      }
      final byte[] buf = new byte[frames * frameSize];
      int got = 0;
      // stream.read may return fewer bytes than asked, so reading goes on until the buffer is full
      // or the stream ends; a trailing partial frame is dropped by the division below.
      while (got < buf.length)
      {
         final int n = stream.read(buf, got, buf.length - got);
         if (n < 0)
         {
            break;
         }
         got += n;
      }
      final int framesRead = got / frameSize;
      if (framesRead == 0)
      {
         return -1;
      }
      final boolean big = format.isBigEndian();
      final boolean isFloat = AudioFormat.Encoding.PCM_FLOAT.equals(format.getEncoding());
      final boolean unsigned = AudioFormat.Encoding.PCM_UNSIGNED.equals(format.getEncoding());
      for (int i = 0; i < framesRead * channels; i++)
      {
         final int off = i * bytesPerSample;
         long v = 0;
         for (int b = 0; b < bytesPerSample; b++)
         {
            // Bytes are assembled most significant first; for little-endian data the index walks
            // each sample backwards, so bytes 0x00, 0x80 give v = 0x8000.
            final int idx = big ? off + b : off + bytesPerSample - 1 - b;
            v = (v << 8) | (buf[idx] & 0xff);
         }
         if (isFloat)
         {
            // Float samples are read from their IEEE bits, and 8-byte samples as doubles.
            out[i] = bytesPerSample == 8 ? (float) Double.longBitsToDouble(v) : Float.intBitsToFloat((int) v);
         }
         else
         {
            final int bits = bytesPerSample * 8;
            final double scale = Math.pow(2, bits - 1);
            if (unsigned)
            {
               // Unsigned samples are centred first: 8-bit 0 maps to -1 and 255 to 127/128.
               out[i] = (float) ((v - scale) / scale);
            }
            else
            {
               // Shifting left and then arithmetically right sign-extends the sample: 16-bit
               // 0x8000 becomes -32768, which divided by scale 32768 gives -1.0.
               final long signed = (v << (64 - bits)) >> (64 - bits);
               out[i] = (float) (signed / scale);
            }
         }
      }
      if (frameCount > 0)
      {
         position += framesRead;
      }
      return framesRead;
   }

   /**
    * Reads all remaining frames, mixed down to one channel.
    */
   public float[] readMono() throws IOException
   {
      final int channels = getChannelCount();
      final float[] buf = new float[4096 * channels];
      // Starts at the remaining frame count when it is known, otherwise 65536, and doubles as
      // needed; the return trims it to the frames actually read.
      float[] result = new float[frameCount > 0 ? (int) Math.min(frameCount - position, Integer.MAX_VALUE - 8) : 65536];
      int count = 0;
      int n;
      while ((n = read(buf, 4096)) > 0)
      {
         if (count + n > result.length)
         {
            result = java.util.Arrays.copyOf(result, Math.max(result.length * 2, count + n));
         }
         for (int f = 0; f < n; f++)
         {
            float sum = 0;
            for (int c = 0; c < channels; c++)
            {
               sum += buf[f * channels + c];
            }
            // Each frame's channel values are averaged into one mono sample.
            result[count + f] = sum / channels;
         }
         count += n;
      }
      return count == result.length ? result : java.util.Arrays.copyOf(result, count);
   }

   @Override
   public void close()
   {
      // An IOException on closing is ignored, since the reader is done with the stream either way.
      try
      {
         if (stream != null)
         {
            stream.close();
         }
      }
      catch (final IOException ignored)
      {
         // nothing left to release
      }
   }

   private final AudioInputStream stream;
   private final AudioFormat format;
   private final long frameCount;
   private long position;
}
