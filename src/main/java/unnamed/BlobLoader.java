/*
 * Supplies the bytes for a BlobSource by reading the blob stored under key from an AudioInfo, and
 * reports itself as persistent with the Marshall marshal type under the given name.
 */
package unnamed;

import com.drarovan.nitro.BlobSource;
import com.drarovan.nitro.MarshalType;

class BlobLoader extends BlobSource {

    private final static boolean assertionsDisabled =
            !SampleStore.class.desiredAssertionStatus();
    final AudioInfo store;
    final BlobKey key;
    final String name;

    BlobLoader(final SampleStore owner, final AudioInfo store, final BlobKey key, final String name) {
        this.store = store;
        this.key = key;
        this.name = name;
    }

    @Override
    protected byte[] loadBytes() {
        // The bytes come straight from the store; with assertions enabled, a null result fails
        // here rather than further on.
        final byte[] bs = store.loadBlob(key);

        if (!assertionsDisabled && !AssertionHelper.verify(bs != null)) {
            throw new AssertionError();
        }
        return bs;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    protected MarshalType getMarshalType() {
        return MarshalType.Marshall;
    }

    @Override
    public String getName() {
        return name;
    }

}
