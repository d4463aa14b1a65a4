/*
 * Skips an optional ID3v2 tag, then takes the profile, sample rate and channel layout from the
 * first ADTS header. It then hops from header to header using each frame's length field, counting
 * frames, raw data blocks and bytes until the sync word fails or the stream runs out. Duration is
 * blocks times 1024 over the rate, and the bit rate is total frame bits over that duration. Any
 * IOException is wrapped in CouldNotReadMetadataException.
 */
package com.drarovan.flt.library.metadata.reader;

import java.io.BufferedInputStream;
import java.io.IOException;

import com.drarovan.base.io.DataStream;
import com.drarovan.flt.library.metadata.master.AacMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import unnamed.DeviceReferenceBase;
import unnamed.FileMetadata;

/**
 * Reads the metadata of AAC audio in an ADTS stream: the fixed header of the first frame gives the profile, sample
 * rate and channels; walking the frame headers gives the number of frames (1024 samples per raw data block), so the
 * duration and the average bit rate. A leading ID3v2 tag is skipped.
 */
public final class AacMetadataReader implements FileMetadataReader
{
   /** The sample rates of the ADTS sampling frequency index. */
   private static final int[] SAMPLE_RATES = {
      96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350 };

   /**
    * Indexed by the two-bit profile field, whose four values 0 to 3 all have an entry.
    */
   private static final String[] PROFILES = { "AAC Main", "AAC LC", "AAC SSR", "AAC LTP" };

   /** The samples of one raw data block. */
   public static final int SAMPLES_PER_BLOCK = 1024;

   @Override
   public FileMetadata getFileType()
   {
      return DeviceReferenceBase.getInstance();
   }

   @Override
   public Object read(final DataStream data) throws CouldNotReadMetadataException
   {
      try (BufferedInputStream in = new BufferedInputStream(data.getStream()))
      {
         return read(data, in);
      }
      catch (final IOException e)
      {
         throw new CouldNotReadMetadataException("cannot read AAC file " + data + ": " + e.getMessage(), e);
      }
   }

   private static AacMetadata read(final DataStream data, final BufferedInputStream in)
      throws IOException, CouldNotReadMetadataException
   {
      final byte[] header = new byte[10];
      // Ten bytes are marked and read because that is the size of an ID3v2 header; without a tag,
      // reset returns to the start so the 7-byte ADTS header is read again.
      in.mark(10);
      if (in.readNBytes(header, 0, 10) < 7)
         throw new CouldNotReadMetadataException("AAC file too short: " + data);
      if (header[0] == 'I' && header[1] == 'D' && header[2] == '3')
      {
         // The tag size is synchsafe (7 bits per byte) and excludes the 10-byte header already
         // read; flag 0x10 adds a 10-byte footer. Example: size bytes 00 00 02 01 give 2 << 7 | 1
         // = 257 bytes skipped.
         final long tagSize = (header[6] & 0x7F) << 21 | (header[7] & 0x7F) << 14 | (header[8] & 0x7F) << 7
            | header[9] & 0x7F;
         final long footer = (header[5] & 0x10) != 0 ? 10 : 0;
         in.skipNBytes(tagSize + footer);
      }
      else
         in.reset();
      final int headerBytes = in.readNBytes(header, 0, 7);
      if (headerBytes < 7 || !isSync(header))
         throw new CouldNotReadMetadataException("not an ADTS AAC stream (no frame sync): " + data);

      final int profile = (header[2] & 0xC0) >> 6;
      final int rateIndex = (header[2] & 0x3C) >> 2;
      final int channelConfig = (header[2] & 0x01) << 2 | (header[3] & 0xC0) >> 6;
      // Indices 13 to 15 have no rate in the table.
      if (rateIndex >= SAMPLE_RATES.length)
         throw new CouldNotReadMetadataException("ADTS header with invalid sample rate index " + rateIndex + ": " + data);
      final int sampleRate = SAMPLE_RATES[rateIndex];
      // Channel configuration 7 stands for 8 channels; other values, 0 included, are kept as they
      // are.
      final int channels = channelConfig == 7 ? 8 : channelConfig;

      long frames = 0;
      long blocks = 0;
      long bytes = 0;
      byte[] frame = header;
      while (true)
      {
         if (!isSync(frame))
         {
            if (frames == 0)
               throw new CouldNotReadMetadataException("not an ADTS AAC stream: " + data);
            break; // trailing tag or garbage after the last frame
         }
         // The 13-bit length counts the whole frame, header and any CRC included, so skipping
         // length - 7 lands on the next header.
         final int length = (frame[3] & 0x03) << 11 | (frame[4] & 0xFF) << 3 | (frame[5] & 0xE0) >> 5;
         if (length < 7)
            throw new CouldNotReadMetadataException("ADTS frame with invalid length " + length + ": " + data);
         ++frames;
         // The low two bits hold the block count minus one, so a frame has 1 to 4 blocks.
         blocks += (frame[6] & 0x03) + 1;
         bytes += length;
         final long skipped = in.skip(length - 7);
         // skip may stop early; the rest is read, and a short read means the stream ended inside a
         // frame.
         if (skipped < length - 7 && in.readNBytes(length - 7 - (int) skipped).length < length - 7 - skipped)
            throw new CouldNotReadMetadataException("ADTS stream ends inside a frame: " + data);
         frame = new byte[7];
         if (in.readNBytes(frame, 0, 7) < 7)
            break;
      }
      // Example: 430 one-block frames at 44100 Hz give 440320 / 44100 ≈ 9.98 s, and 160000 bytes
      // then make about 128200 bits per second.
      final double duration = (double) blocks * SAMPLES_PER_BLOCK / sampleRate;
      final int bitRate = duration > 0 ? (int) Math.round(bytes * 8 / duration) : 0;
      return AacMetadata.create(data, "ADTS", PROFILES[profile], "", "", channels, 0, sampleRate, bitRate,
         SAMPLES_PER_BLOCK, duration);
   }

   private static boolean isSync(final byte[] header)
   {
      // Checks the 12 sync bits and that both layer bits are 0; the mask 0xF6 ignores the version
      // bit and the protection bit.
      return (header[0] & 0xFF) == 0xFF && (header[1] & 0xF6) == 0xF0;
   }
}
