package unnamed;

/**
 * A chunk of a RIFF file read by a {@link RiffReader}: its id, where its header starts and how many data bytes
 * follow the 8-byte header.
 */
public abstract class ChunkNode {

    protected ChunkNode(final RiffReader reader, final String id, final long dataSize, final long position) {
        assert AnalysisModule.checkArgument(id != null);
        assert AnalysisModule.checkArgument(dataSize >= 0);
        this.reader = reader;
        this.id = id;
        this.dataSize = dataSize;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    /** @return The number of data bytes after the header */
    public long getDataSize() {
        return dataSize;
    }

    /** @return The file position where the chunk ends (header position + 8 + data size, without padding) */
    public long getSize() {
        return position + 8 + dataSize;
    }

    public ListChunk getParent() {
        return parent;
    }

    void setParent(final ListChunk parent) {
        this.parent = parent;
    }

    protected RiffReader getReader() {
        return reader;
    }

    @Override
    public String toString() {
        return id + "@" + position + "[" + dataSize + "]";
    }

    private final RiffReader reader;
    private final String id;
    private final long dataSize;
    private final long position;
    private ListChunk parent;
}
