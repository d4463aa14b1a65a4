package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the metadata values of library items (preset plug-in ids, texts, tags, numbers) to the library index, in
 * a binary form (big endian numbers, texts as modified UTF-8 with their length), each value after the one before.
 */
public final class MetadataWriter
{
   private final DataOutputStream out;

   public MetadataWriter(final OutputStream out)
   {
      assert Checks.check(out != null);
      this.out = new DataOutputStream(out);
   }

   public void write(final int value) throws IOException
   {
      out.writeInt(value);
   }

   public void write(final long value) throws IOException
   {
      out.writeLong(value);
   }

   public void write(final double value) throws IOException
   {
      out.writeDouble(value);
   }

   public void write(final boolean value) throws IOException
   {
      out.writeBoolean(value);
   }

   /** Writes a text (null is written as the empty text). */
   public void write(final String value) throws IOException
   {
      out.writeUTF(value == null ? "" : value);
   }

   /** Writes bytes with their length first. */
   public void write(final byte[] value) throws IOException
   {
      out.writeInt(value.length);
      out.write(value);
   }

   /** Writes a value with its kind first (read back by the metadata readers). */
   public void writeValue(final MetadataKind.Value value) throws IOException
   {
      out.writeInt(value.kind().ordinal());
      value.kind().write(value.value(), this);
   }

   /** The number of bytes written so far. */
   public int size()
   {
      return out.size();
   }

   public void flush() throws IOException
   {
      out.flush();
   }
}
