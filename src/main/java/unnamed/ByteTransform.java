package unnamed;

/** A reversible transformation of bytes (one step of the encoding of packed text, see {@link EncodedTextDecoder}). */
public interface ByteTransform
{
   byte[] encode(byte[] data);

   byte[] decode(byte[] data);
}
