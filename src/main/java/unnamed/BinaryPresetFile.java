package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;

import java.io.EOFException;
import java.io.IOException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A preset file in the library's binary preset container, read from a memory block (big-endian):
 * the format's four-character code, the format version, the header of the plug-in format ({@link #readHeader()}),
 * then the number of presets and for each its id and name (strings as a length and UTF-8 bytes).
 */
public abstract class BinaryPresetFile implements ParsedPreset {
   private final PresetFileSource source;
   private final ByteBuffer data;
   private FourCharCode code;
   private int version;
   private final List<String[]> entries = new ArrayList<>();
   private IOException parseError;

   protected BinaryPresetFile(final PresetFileSource source, final NativeMemoryBlock block) {
      this.source = source;
      this.data = block.asByteBuffer().duplicate().order(ByteOrder.BIG_ENDIAN);
      try {
         code = FourCharCode.fromInt(readInt());
         version = readInt();
         readHeader();
         final int count = readInt();
         if (count < 0) {
            throw new IOException("Negative preset count " + count + " in " + source.getSourceName());
         }
         for (int i = 0; i < count; i++) {
            final String id = readString();
            final String name = readString();
            entries.add(new String[] { id, name });
         }
      } catch (final IOException e) {
         parseError = e;
      }
   }

   /** Reads the header of the plug-in format, after the code and the version. */
   protected abstract void readHeader() throws IOException;

   /** Creates the entry for one preset of the file. */
   protected abstract PresetEntry createEntry(PresetLoadContext pContext, String pId, String pName);

   protected final int readInt() throws IOException {
      try {
         return data.getInt();
      } catch (final BufferUnderflowException e) {
         throw new EOFException("Preset file ends early: " + source.getSourceName());
      }
   }

   protected final String readString() throws IOException {
      final int length = readInt();
      if (length < 0 || length > data.remaining()) {
         throw new IOException("Bad string length " + length + " in " + source.getSourceName());
      }
      final byte[] bytes = new byte[length];
      data.get(bytes);
      return new String(bytes, StandardCharsets.UTF_8);
   }

   public final int getVersion() {
      return version;
   }

   public final boolean isValid() {
      return parseError == null;
   }

   public final PresetFileSource getFileInfo() {
      return source;
   }

   @Override
   public final PresetSource getSource() {
      return source;
   }

   @Override
   public final List<PresetEntry> getEntries(final PresetLoadContext context) throws IOException {
      if (parseError != null) {
         throw parseError;
      }
      final List<PresetEntry> result = new ArrayList<>(entries.size());
      for (final String[] entry : entries) {
         result.add(createEntry(context, entry[0], entry[1]));
      }
      return Collections.unmodifiableList(result);
   }
}
