package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A chunk that holds other chunks: the RIFF root chunk, or a LIST chunk. Its data starts with a four character
 * sub id (the form type, such as WAVE or INFO).
 */
public class ListChunk extends ChunkNode {

    public ListChunk(final RiffReader reader, final String id, final String subId, final long dataSize,
                     final long position) {
        super(reader, id, dataSize, position);
        this.subId = subId;
    }

    public String getSubId() {
        return subId;
    }

    public List<ChunkNode> getChildren() {
        return Collections.unmodifiableList(children);
    }

    public void addChild(final ChunkNode child) {
        assert AnalysisModule.checkArgument(child != null && child.getParent() == null);
        child.setParent(this);
        children.add(child);
    }

    /**
     * Creates the node of a child chunk whose header was read; the reader reads what the node needs.
     */
    public ChunkNode createChild(final String id, final long dataSize, final long position) throws IOException {
        return getReader().createChunkNode(id, dataSize, position);
    }

    /**
     * @return Whether children must lie within this chunk's size
     */
    public boolean isSizeChecked() {
        return true;
    }

    /**
     * @param position The reader's position
     * @return Whether the reader has come to the end of this chunk (no more children to read)
     */
    public boolean hasRemaining(final long position) {
        return position + 8 > getSize();
    }

    /**
     * @return The chunk with the id here or in the lists below, as the type
     * @throws RiffFormatException if there is none, or it is of another type
     */
    public <T extends ChunkNode> T getChunk(final String id, final Class<T> chunkType) throws RiffFormatException {
        final ChunkNode node = find(id);
        if (node == null) {
            throw new RiffFormatException("No chunk \"" + id + "\" in " + getId() + " " + subId);
        }
        if (!chunkType.isInstance(node)) {
            throw new RiffFormatException("Chunk \"" + id + "\" is a " + node.getClass().getSimpleName()
                    + ", not a " + chunkType.getSimpleName());
        }
        return chunkType.cast(node);
    }

    /**
     * @return The chunk with the id here or in the lists below if it is of the type, else null
     */
    public <T extends ChunkNode> T findChunk(final String id, final Class<T> chunkType) {
        final ChunkNode node = find(id);
        return chunkType.isInstance(node) ? chunkType.cast(node) : null;
    }

    private ChunkNode find(final String id) {
        for (final ChunkNode c : children) {
            if (c.getId().equals(id) || c instanceof ListChunk l && l.subId.equals(id)) {
                return c;
            }
        }
        for (final ChunkNode c : children) {
            if (c instanceof ListChunk l) {
                final ChunkNode found = l.find(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private final String subId;
    private final List<ChunkNode> children = new ArrayList<>();
}
