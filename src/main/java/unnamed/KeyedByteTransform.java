package unnamed;

/**
 * Combines the bytes with a key (exclusive or), the key taken cyclically from the offset on. Applying it twice gives
 * the bytes back.
 */
public final class KeyedByteTransform implements ByteTransform
{
   private final byte[] key;
   private final int offset;

   public KeyedByteTransform(final byte[] key, final int offset)
   {
      assert Checks.check(key != null && key.length > 0 && offset >= 0);
      this.key = key.clone();
      this.offset = offset;
   }

   @Override
   public byte[] encode(final byte[] data)
   {
      final byte[] result = new byte[data.length];
      for (int i = 0; i < data.length; i++)
         result[i] = (byte) (data[i] ^ key[(offset + i) % key.length]);
      return result;
   }

   @Override
   public byte[] decode(final byte[] data)
   {
      return encode(data);
   }
}
