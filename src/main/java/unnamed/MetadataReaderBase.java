package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads the metadata values that {@link MetadataWriter} stored for a library item, from the memory block that holds
 * them, in the order they were written.
 */
public abstract class MetadataReaderBase implements MetadataResult
{
   protected MetadataReaderBase(final NativeMemoryBlock view)
   {
      assert Checks.check(view != null);
      this.in = new DataInputStream(new ByteArrayInputStream(view.toByteArray()));
   }

   /** Whether values are left to read. */
   protected final boolean hasMore() throws IOException
   {
      return in.available() > 0;
   }

   /** Reads a text written by {@link MetadataWriter#write(String)}. */
   protected final String readText() throws IOException
   {
      return in.readUTF();
   }

   /** Reads a value written by {@link MetadataWriter#writeValue}. */
   protected final Object readValue() throws IOException
   {
      return MetadataKind.values()[in.readInt()].read(in);
   }

   private final DataInputStream in;
}
