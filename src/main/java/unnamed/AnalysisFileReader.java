package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads an analysis file written by the analyser, in either of its formats ({@link DataFormat}): a binary file
 * starts with the magic "VAMP", anything else is read as text.
 */
public abstract class AnalysisFileReader implements AnalysisFileLoader {

    /** "VAMP" as a big-endian int. */
    public static final int BINARY_MAGIC = 0x56414D50;

    protected AnalysisFileReader() {
    }

    /**
     * Reads the file in the format it is written in.
     *
     * @throws IOException if it cannot be read or parsed
     */
    public Object read(final File file) throws IOException {
        assert AnalysisModule.checkArgument(file != null);
        if (!file.isFile()) {
            throw new IOException("Analysis file not found: " + file);
        }
        return isBinary(file) ? parseBinary(file) : parseText(file);
    }

    @Override
    public Object apply(final File file) throws IOException {
        return read(file);
    }

    /**
     * @return Whether the file starts with the binary magic
     */
    public static boolean isBinary(final File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            return in.readInt() == BINARY_MAGIC;
        } catch (final EOFException e) {
            return false;
        }
    }

    protected abstract Object parseText(File file) throws IOException;

    protected abstract Object parseBinary(File file) throws IOException;
}
