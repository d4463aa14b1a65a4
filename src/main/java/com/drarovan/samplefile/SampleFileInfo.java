package com.drarovan.samplefile;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Where the engine reads a sample's audio: the file, where in it the audio starts and how many bytes it takes (a
 * sample stored in a container file lies at an offset in it), and the decoder that reads it.
 */
public class SampleFileInfo
{
   private final File file;
   private final NativeAudioDecoderMethod decoderMethod;
   private final long offset;
   private final long byteLength;

   /**
    * @param offset Where the audio starts in the file, 0 for a file of its own
    * @param byteLength The bytes the audio takes in the file, 0 for a file of its own (all of it)
    */
   public SampleFileInfo(final File file, final NativeAudioDecoderMethod decoderMethod, final long offset,
      final long byteLength)
   {
      // Checked only when assertions are enabled.
      assert file != null && decoderMethod != null;
      assert offset >= 0 && byteLength >= 0;
      this.file = file;
      this.decoderMethod = decoderMethod;
      this.offset = offset;
      this.byteLength = byteLength;
   }

   /** The info of an audio file of its own. */
   public static SampleFileInfo forFile(final File file, final NativeAudioDecoderMethod method)
   {
      return new SampleFileInfo(file, method, 0, 0);
   }

   /**
    * The info of an entry stored (not compressed) in a zip container, found from the container's local headers.
    *
    * @throws IOException if the entry is not in the container, or is compressed (the engine can't read it in place)
    */
   public static SampleFileInfo forZipEntry(final File container, final String entryName,
      final NativeAudioDecoderMethod method) throws IOException
   {
      try (RandomAccessFile in = new RandomAccessFile(container, "r"))
      {
         long pos = 0;
         // Walks the zip local file headers from the start. Each header has 30 fixed bytes.
         while (pos + 30 <= in.length())
         {
            in.seek(pos);
            // Zip fields are little-endian while RandomAccessFile reads big-endian, hence
            // reverseBytes. A missing signature ends the walk, for example at the central
            // directory.
            if (Integer.reverseBytes(in.readInt()) != 0x04034b50)
            {
               break;
            }
            in.seek(pos + 6);
            // The local header holds flags at offset 6, method at 8, compressed size at 18, and
            // name and extra lengths at 26 and 28.
            final int flags = Short.toUnsignedInt(Short.reverseBytes(in.readShort()));
            final int compression = Short.toUnsignedInt(Short.reverseBytes(in.readShort()));
            in.seek(pos + 18);
            final long compressedSize = Integer.toUnsignedLong(Integer.reverseBytes(in.readInt()));
            in.seek(pos + 26);
            final int nameLength = Short.toUnsignedInt(Short.reverseBytes(in.readShort()));
            final int extraLength = Short.toUnsignedInt(Short.reverseBytes(in.readShort()));
            final byte[] name = new byte[nameLength];
            in.readFully(name);
            // Data follows the header, name and extra field. For example, a header at 100 with a
            // 10-byte name and no extra field puts the data at 140.
            final long data = pos + 30 + nameLength + extraLength;
            if (new String(name, java.nio.charset.StandardCharsets.UTF_8).equals(entryName))
            {
               // Only method 0 (stored) lies uncompressed at the offset.
               if (compression != 0)
               {
                  throw new IOException("Entry " + entryName + " of " + container + " is compressed");
               }
               // Flag bit 3 (value 8) means the sizes follow the data, so the local header's size
               // is not used.
               if ((flags & 8) == 0)
               {
                  return new SampleFileInfo(container, method, data, compressedSize);
               }
               // The local header holds no sizes here, so take them from the central directory
               try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(container))
               {
                  final java.util.zip.ZipEntry entry = zip.getEntry(entryName);
                  if (entry == null || entry.getCompressedSize() < 0)
                  {
                     throw new IOException("Can't find the size of " + entryName + " in " + container);
                  }
                  return new SampleFileInfo(container, method, data, entry.getCompressedSize());
               }
            }
            // With bit 3 set the data length is unknown here, so the next header can't be located.
            if ((flags & 8) != 0)
            {
               throw new IOException("Can't find entries after " + new String(name) + " in " + container);
            }
            // With bit 3 clear there is no data descriptor, so the next header starts right after
            // the data.
            pos = data + compressedSize;
         }
      }
      throw new IOException("No entry " + entryName + " in " + container);
   }

   public File getFile()
   {
      return file;
   }

   public NativeAudioDecoderMethod getDecoderMethod()
   {
      return decoderMethod;
   }

   public long getOffset()
   {
      return offset;
   }

   public long getByteLength()
   {
      return byteLength;
   }
}
