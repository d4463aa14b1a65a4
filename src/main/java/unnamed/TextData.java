package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Text held in drag data or the clipboard under a MIME type (e.g. {@code text/plain}), read as a UTF-8 stream. */
public final class TextData
{
   private final String mimeType;
   private final String text;

   public TextData(final String mimeType, final String text)
   {
      assert Checks.check(mimeType != null && text != null);
      this.mimeType = mimeType;
      this.text = text;
   }

   public String getMimeType()
   {
      return mimeType;
   }

   /** The text as UTF-8 bytes. */
   public InputStream openStream()
   {
      return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
   }

   @Override
   public String toString()
   {
      return mimeType + ": " + text;
   }
}
