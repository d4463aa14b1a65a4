package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Packs and unpacks text (e.g. shader sources shipped in a library): packed text starts with the marker "DRVE" and
 * the format version, followed by the UTF-8 text with the transforms applied in order; unpacking undoes them in
 * reverse order.
 */
public final class EncodedTextDecoder
{
   private static final byte[] MARKER = {'D', 'R', 'V', 'E'};

   private final ByteTransform[] transforms;
   private final int version;

   public EncodedTextDecoder(final ByteTransform[] transforms, final int version)
   {
      assert Checks.check(transforms != null && version >= 0 && version < 256);
      this.transforms = transforms.clone();
      this.version = version;
   }

   /** Whether the bytes are packed text of this decoder's format. */
   public boolean isEncoded(final byte[] bytes)
   {
      return bytes.length > MARKER.length && Arrays.equals(bytes, 0, MARKER.length, MARKER, 0, MARKER.length)
         && (bytes[MARKER.length] & 0xff) == version;
   }

   public String decode(final byte[] bytes) throws IOException
   {
      if (!isEncoded(bytes))
         throw new IOException("not packed text of format " + version);
      byte[] data = Arrays.copyOfRange(bytes, MARKER.length + 1, bytes.length);
      try
      {
         for (int i = transforms.length - 1; i >= 0; i--)
            data = transforms[i].decode(data);
      }
      catch (final IllegalArgumentException e)
      {
         throw new IOException("damaged packed text", e);
      }
      return new String(data, StandardCharsets.UTF_8);
   }

   public byte[] encode(final String text)
   {
      byte[] data = text.getBytes(StandardCharsets.UTF_8);
      for (final ByteTransform transform : transforms)
         data = transform.encode(data);
      final byte[] result = new byte[MARKER.length + 1 + data.length];
      System.arraycopy(MARKER, 0, result, 0, MARKER.length);
      result[MARKER.length] = (byte) version;
      System.arraycopy(data, 0, result, MARKER.length + 1, data.length);
      return result;
   }
}
