package unnamed;

import com.drarovan.samplefile.NativeAudioDecoderMethod;

import java.io.File;

/**
 * Transient description of an audio source, used for creating native audio decoders.
 */
public abstract class AudioSource
{

    /**
     * @param handle A native decoder handle, or 0
     */
    public AudioSource(final long handle)
    {
        this.handle = handle;
    }

    /**
     * Opens the native audio decoder.
     *
     * @param resolveRootDir Directory used for resolving the file
     */
    public com.drarovan.samplefile.NativeAudioDecoder open(final File resolveRootDir)
    {
        return new com.drarovan.samplefile.NativeAudioDecoder(resolveFile(resolveRootDir), handle, getDecoderMethod());
    }

    /**
     * @return Path to the underlying file
     */
    public abstract File resolveFile(File resolveRootDir);

    /**
     * @return The decoder method, used to read from the file
     */
    public abstract NativeAudioDecoderMethod getDecoderMethod();

    protected final long handle;

}
