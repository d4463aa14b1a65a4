package unnamed;

/** Changes each byte of a stream (obfuscation, say). */
@FunctionalInterface
public interface ByteTransformer
{
   byte transform(byte value);
}
