/*
 * Checks the FORM header and its form type, where AIFC marks the file as compressed. It then walks
 * the chunks while at least 8 bytes of the declared FORM size remain. Each chunk's size is rounded
 * up to even, and each case reads its fields and skips the rest, so the stream always sits on the
 * next chunk header. After the walk a COMM chunk and a usable channel count and rate are required.
 * Block size, bit rate and duration are then derived from them. An end of stream inside a chunk
 * becomes its own message.
 */
package com.drarovan.flt.library.metadata.reader;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.library.metadata.master.AIFFMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import unnamed.AIFFFileMetadata;
import unnamed.FileMetadata;

/**
 * Reads the metadata of AIFF and AIFF-C files: the FORM container and its COMM (channels, frames, bits, sample rate,
 * compression), SSND (block size), NAME (title) and ANNO or COMT (comment) chunks. The sample data is skipped.
 */
public final class AiffMetadataReader implements FileMetadataReader
{
   @Override
   public FileMetadata getFileType()
   {
      return AIFFFileMetadata.getInstance();
   }

   @Override
   public Object read(final DataStream data) throws CouldNotReadMetadataException
   {
      // EOFException must be caught before IOException, its superclass; readFully raises it when a
      // chunk is cut short.
      try (InputStream in = data.getStream())
      {
         return read(data, new DataInputStream(new BufferedInputStream(in)));
      }
      catch (final EOFException e)
      {
         throw new CouldNotReadMetadataException("AIFF file ends before its chunks do: " + data, e);
      }
      catch (final IOException e)
      {
         throw new CouldNotReadMetadataException("cannot read AIFF file " + data + ": " + e.getMessage(), e);
      }
   }

   private static AIFFMetadata read(final DataStream data, final DataInputStream in)
      throws IOException, CouldNotReadMetadataException
   {
      if (!"FORM".equals(readId(in)))
         throw new CouldNotReadMetadataException("not an AIFF file (no FORM chunk): " + data);
      // Sizes are unsigned 32-bit, so masking into a long keeps sizes above 2^31 from turning
      // negative; the FORM size counts the 4-byte form type, hence the subtraction below.
      long remaining = in.readInt() & 0xFFFFFFFFL;
      final String formType = readId(in);
      final boolean compressed;
      if ("AIFF".equals(formType))
         compressed = false;
      else if ("AIFC".equals(formType))
         compressed = true;
      else
         throw new CouldNotReadMetadataException("not an AIFF file (form type " + formType + "): " + data);
      remaining -= 4;

      boolean hasCommon = false;
      int channels = 0;
      long frames = 0;
      int bits = 0;
      double sampleRate = 0;
      String codec = "PCM";
      int ssndBlockSize = 0;
      String title = "";
      String comment = "";
      // Fewer than 8 bytes cannot hold a chunk id and size.
      while (remaining >= 8)
      {
         final String id;
         try
         {
            id = readId(in);
         }
         catch (final EOFException e)
         {
            break; // a FORM size that is too large is common; what was read is complete
         }
         final long size = in.readInt() & 0xFFFFFFFFL;
         // Chunks are padded to an even length, so a size of 5 occupies 6 bytes; a chunk that
         // claims more than the FORM holds drives remaining below 8 and ends the walk.
         final long padded = size + (size & 1);
         remaining -= 8 + padded;
         switch (id)
         {
            case "COMM" ->
            {
               // The fixed COMM fields take 2 + 4 + 2 + 10 = 18 bytes.
               if (size < 18)
                  throw new CouldNotReadMetadataException("AIFF COMM chunk too short: " + data);
               channels = in.readUnsignedShort();
               frames = in.readInt() & 0xFFFFFFFFL;
               bits = in.readUnsignedShort();
               sampleRate = readExtended(in);
               long used = 18;
               // AIFF-C adds a 4-byte compression type and a count-prefixed name; used tracks
               // consumed bytes so the skip below also covers any pad after the name.
               if (compressed && size >= 22)
               {
                  final String type = readId(in);
                  used += 4;
                  String name = "";
                  if (size > 22)
                  {
                     final int length = in.readUnsignedByte();
                     name = readText(in, length);
                     used += 1 + length;
                  }
                  codec = codecName(type, name);
               }
               skipFully(in, padded - used);
               hasCommon = true;
            }
            case "SSND" ->
            {
               if (size < 8)
                  throw new CouldNotReadMetadataException("AIFF SSND chunk too short: " + data);
               in.readInt(); // offset
               // A stored block size of 0 falls back to the frame size after the walk.
               ssndBlockSize = in.readInt();
               skipFully(in, padded - 8);
            }
            case "NAME" ->
            {
               title = readText(in, (int) size).trim();
               skipFully(in, padded - size);
            }
            case "ANNO" ->
            {
               // Several ANNO chunks are kept in file order, one per line.
               comment = join(comment, readText(in, (int) size).trim());
               skipFully(in, padded - size);
            }
            case "COMT" ->
            {
               // Each COMT entry has a 4-byte time stamp, a 2-byte marker id, a 2-byte length and
               // text padded to even; the loop stops when there is no room for another 8-byte
               // entry header. Example: one 5-character comment gives used = 2 + 8 + 5 + 1 = 16.
               final int count = in.readUnsignedShort();
               long used = 2;
               for (int i = 0; i < count && used + 8 <= size; ++i)
               {
                  in.readInt(); // time stamp
                  in.readShort(); // marker id
                  final int length = in.readUnsignedShort();
                  comment = join(comment, readText(in, length).trim());
                  used += 8 + length + (length & 1);
                  skipFully(in, length & 1);
               }
               skipFully(in, padded - used);
            }
            default -> skipFully(in, padded);
         }
      }
      if (!hasCommon)
         throw new CouldNotReadMetadataException("AIFF file without COMM chunk: " + data);
      // readExtended gives NaN for the all-ones exponent, which is rejected here along with a zero
      // or negative rate.
      if (channels == 0 || sampleRate <= 0 || Double.isNaN(sampleRate) || Double.isInfinite(sampleRate))
         throw new CouldNotReadMetadataException("AIFF file with invalid format (channels " + channels
            + ", sample rate " + sampleRate + "): " + data);
      // Bits are rounded up to whole bytes: 24-bit stereo gives 2 × 3 = 6 bytes per frame.
      final int frameBytes = channels * ((bits + 7) / 8);
      final int blockSize = ssndBlockSize > 0 ? ssndBlockSize : frameBytes;
      // The bit rate comes from the format fields, not the file size: 44100 × 2 × 16 = 1411200,
      // capped at Integer.MAX_VALUE.
      final int bitRate = (int) Math.min(Integer.MAX_VALUE, Math.round(sampleRate * channels * bits));
      // Example: 441000 frames at 44100 Hz give 10 seconds.
      final double duration = frames / sampleRate;
      return AIFFMetadata.create(data, compressed ? "AIFF-C" : "AIFF", codec, title, comment, channels, bits,
         sampleRate, bitRate, blockSize, duration);
   }

   private static String codecName(final String type, final String name)
   {
      return switch (type)
      {
         case "NONE", "twos" -> "PCM";
         case "sowt" -> "PCM (little endian)";
         case "fl32", "FL32" -> "32-bit float";
         case "fl64", "FL64" -> "64-bit float";
         // An unknown type uses the chunk's name when one was given, else the trimmed
         // four-character type.
         default -> name.isEmpty() ? type.trim() : name;
      };
   }

   private static String join(final String a, final String b)
   {
      if (a.isEmpty())
         return b;
      return b.isEmpty() ? a : a + "\n" + b;
   }

   private static String readId(final DataInputStream in) throws IOException
   {
      final byte[] id = new byte[4];
      in.readFully(id);
      return new String(id, StandardCharsets.ISO_8859_1);
   }

   private static String readText(final DataInputStream in, final int length) throws IOException
   {
      final byte[] text = new byte[length];
      in.readFully(text);
      int end = length;
      // Trailing NUL padding is dropped; ISO-8859-1 maps each byte to one character, so decoding
      // cannot fail.
      while (end > 0 && text[end - 1] == 0)
         --end;
      return new String(text, 0, end, StandardCharsets.ISO_8859_1);
   }

   private static void skipFully(final DataInputStream in, final long count) throws IOException
   {
      long left = count;
      while (left > 0)
      {
         // skip may return 0 before the end, so reading one byte tells a stall apart from end of
         // stream.
         final long skipped = in.skip(left);
         if (skipped <= 0)
         {
            if (in.read() < 0)
               throw new EOFException();
            --left;
         }
         else
            left -= skipped;
      }
   }

   /** Reads an IEEE 754 80-bit extended precision number (the AIFF sample rate). */
   static double readExtended(final DataInputStream in) throws IOException
   {
      final int signAndExponent = in.readUnsignedShort();
      final long mantissa = in.readLong();
      final int exponent = signAndExponent & 0x7FFF;
      if (exponent == 0 && mantissa == 0)
         return 0.0;
      // Both infinity and NaN encodings come back as NaN.
      if (exponent == 0x7FFF)
         return Double.NaN;
      // The 80-bit form has a sign bit, a 15-bit exponent with bias 16383 and a 64-bit mantissa
      // whose top bit is explicit. Shifting the mantissa right once keeps it positive as a signed
      // long, which is why the scale uses 62 instead of 63. Example: 44100 has exponent 16383 + 15
      // and mantissa 44100 × 2^48, giving 44100 × 2^47 × 2^-47.
      final double value = (mantissa >>> 1) * Math.pow(2.0, exponent - 16383 - 62);
      return (signAndExponent & 0x8000) != 0 ? -value : value;
   }

   /** Writes the 80-bit extended form of a number (to make AIFF files, as tests do). */
   public static byte[] toExtended(final double value)
   {
      final byte[] result = new byte[10];
      if (value == 0)
         return result;
      final double magnitude = Math.abs(value);
      final int exponent = Math.getExponent(magnitude);
      // The inverse of readExtended: the magnitude is scaled so its leading bit lands on bit 62,
      // then shifted to bit 63 as the explicit integer bit, and the sign goes into bit 15 of the
      // exponent word.
      final long m = (long) (magnitude / Math.pow(2.0, exponent - 62)) << 1;
      final int e = exponent + 16383 | (value < 0 ? 0x8000 : 0);
      result[0] = (byte) (e >> 8);
      result[1] = (byte) e;
      // The mantissa is written big-endian, most significant byte first, after the two exponent
      // bytes.
      for (int i = 0; i < 8; ++i)
         result[2 + i] = (byte) (m >>> 56 - 8 * i);
      return result;
   }
}
