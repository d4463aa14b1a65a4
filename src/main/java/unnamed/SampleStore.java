package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Sample data kept by content key, loaded through {@link BlobLoader}s.
 */
public class SampleStore {

    /** Keeps the bytes; @return their key */
    public synchronized BlobKey put(final byte[] content) {
        final BlobKey key = BlobKey.of(content);
        blobs.put(key, content.clone());
        return key;
    }

    /** @return The bytes for the key, or null */
    public synchronized byte[] get(final BlobKey key) {
        final byte[] b = blobs.get(key);
        return b == null ? null : b.clone();
    }

    private final Map<BlobKey, byte[]> blobs = new HashMap<>();
}
