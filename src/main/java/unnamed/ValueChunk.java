package unnamed;

import java.io.IOException;

/**
 * A chunk holding a text value (the INFO list entries: INAM, IART, ...), read when the chunk is created.
 */
public class ValueChunk extends ChunkNode {

    public ValueChunk(final RiffReader reader, final String id, final long dataSize, final long position)
        throws IOException {
        super(reader, id, dataSize, position);
        this.value = reader.readString(dataSize, false);
    }

    public String getValue() {
        return value;
    }

    /** @return The name of the value (e.g. "Title" for INAM) */
    public String getName() {
        return getReader().getChunkName(getId());
    }

    private final String value;
}
