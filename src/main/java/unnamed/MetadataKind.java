package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/** The kinds of value that metadata stores with their kind (see {@link MetadataWriter#writeValue}). */
public enum MetadataKind
{
   /** A text. */
   STRING
   {
      @Override
      Object read(final DataInputStream in) throws IOException
      {
         return in.readUTF();
      }

      @Override
      void write(final Object value, final MetadataWriter writer) throws IOException
      {
         writer.write((String) value);
      }
   };

   /** A value of this kind. */
   public Value createValue(final Object value)
   {
      return new Value(this, value);
   }

   abstract Object read(DataInputStream in) throws IOException;

   abstract void write(Object value, MetadataWriter writer) throws IOException;

   /** A value with its kind. */
   public record Value(MetadataKind kind, Object value)
   {
   }
}
