package unnamed;

import com.drarovan.base.platform.NativeMemoryBlock;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The reader of the values a file metadata type stores for a library item: the item's text, and after it the key
 * when the type stores one.
 */
public class MetadataReader extends MetadataReaderBase
{
   public MetadataReader(final MetadataNode node, final NativeMemoryBlock view)
   {
      super(view);
      this.node = node;
      try
      {
         text = readText();
         key = hasMore() ? (String) readValue() : null;
      }
      catch (final IOException e)
      {
         throw new UncheckedIOException("Unreadable metadata of " + node, e);
      }
   }

   private final MetadataNode node;
   private final String text;
   private final String key;
}
