package unnamed;

import com.drarovan.samplefile.NativeAudioDecoderMethod;

import java.io.File;

/**
 * Audio source that reads an existing file with a given decoder method
 */

class FileDecoderAudioSource extends AudioSource
{

    /**
     * @param file An existing file
     * @param method The decoder method to read from the file
     */
    public FileDecoderAudioSource(File file, NativeAudioDecoderMethod method)
    {
        super(0);
        // These checks run only when assertions are enabled. The null check must come before
        // isFile, which would otherwise throw on a null file.
        assert AnalysisModule.checkArgument(file != null);
        assert AnalysisModule.checkArgument(file.isFile());
        assert AnalysisModule.checkArgument(method != null);
        this.file = file;
        this.decoderMethod = method;
    }

    @Override
    public File resolveFile(File resolveRootDir)
    {
        // The root directory is ignored and the file is returned as given.
        return file;
    }

    @Override
    public NativeAudioDecoderMethod getDecoderMethod()
    {
        return decoderMethod;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }
        // Requires an exact class match, so a subclass instance is never equal to this one.
        if (other == null || other.getClass() != getClass())
        {
            return false;
        }
        final FileDecoderAudioSource o = (FileDecoderAudioSource) other;
        return handle == o.handle && file.equals(o.file) && decoderMethod.equals(o.decoderMethod);
    }

    private final File file;
    private final NativeAudioDecoderMethod decoderMethod;

}
