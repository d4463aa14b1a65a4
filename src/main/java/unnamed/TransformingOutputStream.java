/*
 * Output stream that passes each written byte through a byte transformer before writing it
 * downstream, while flush and close pass straight through.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

class TransformingOutputStream extends OutputStream {
    private final OutputStream downstream;
    private final ByteTransformer transformer;

    public TransformingOutputStream(OutputStream downstream, ByteTransformer transformer) {
        this.downstream = downstream;
        this.transformer = transformer;
    }

    @Override
    public void write(int b) throws IOException {
        // Only the low eight bits of b are used. The transformed byte is widened back to the range
        // 0 to 255 for the downstream write.
        byte value = transformer.transform((byte) (b & 0xFF));
        downstream.write(Byte.toUnsignedInt(value));
    }

    @Override
    public void flush() throws IOException {
        downstream.flush();
    }

    @Override
    public void close() throws IOException {
        downstream.close();
    }
}
