/*
 * Names a blob by the lowercase hex of the hash that Hashing.hash gives for its bytes, so equal
 * content yields equal keys; keys compare and hash by that text alone.
 */
package unnamed;

import com.drarovan.base.io.Hashing;

import java.util.HexFormat;

/**
 * The key of a blob in a store: the hex SHA-256 of its content.
 */
public final class BlobKey {

    /**
     * HexFormat writes two digits per hash byte.
     */
    public static BlobKey of(final byte[] content) {
        return new BlobKey(HexFormat.of().formatHex(Hashing.hash(content)));
    }

    public BlobKey(final String id) {
        assert AnalysisModule.checkArgument(id != null && !id.isEmpty());
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(final Object o) {
        // The pattern match is false for null, so equals(null) returns false.
        return o instanceof BlobKey k && k.id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }

    private final String id;
}
