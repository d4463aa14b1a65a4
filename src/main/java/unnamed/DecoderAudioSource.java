package unnamed;

import com.drarovan.samplefile.NativeAudioDecoderMethod;

import java.io.File;

/**
 * Audio source that uses a native decoder handle
 */
class DecoderAudioSource extends AudioSource
{

    /**
     * @param handle A native decoder handle
     * @param method The native decoder method, used to read from the decoder
     */
    public DecoderAudioSource(final long handle, final NativeAudioDecoderMethod method)
    {
        super(handle);
        assert AnalysisModule.checkArgument(method != null);
        this.method = method;
    }

    @Override
    public File resolveFile(File resolveRootDir)
    {
        return resolveRootDir;
    }

    @Override
    public NativeAudioDecoderMethod getDecoderMethod()
    {
        return method;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        if (other == null || other.getClass() != getClass())
        {
            return false;
        }
        final AudioSource o = (AudioSource) other;
        return handle == o.handle;
    }

    private final NativeAudioDecoderMethod method;

}
