package unnamed;

/**
 * A chunk whose data the reader skips.
 */
public class RawChunk extends ChunkNode {

    public RawChunk(final RiffReader reader, final String id, final long dataSize, final long position) {
        super(reader, id, dataSize, position);
    }
}
