package unnamed;

import com.drarovan.samplefile.NativeAudioDecoderMethod;

import java.io.File;

/**
 * Audio source that uses a fixed file to create the native audio decoder
 */
class FileAudioSource extends AudioSource
{
    private final File file;

    /**
     * @param file The file to read from
     */
    public FileAudioSource(File file)
    {
        super(0);
        this.file = file;
    }

    @Override
    public File resolveFile(File resolveRootDir)
    {
        return file;
    }

    @Override
    public NativeAudioDecoderMethod getDecoderMethod()
    {
        return NativeAudioDecoderMethod.getDefault();
    }

    public File getFile()
    {
        return file;
    }

    @Override
    public boolean equals(Object other)
    {
        if (other == this)
        {
            return true;
        }

        if (other == null || !(other instanceof FileAudioSource))
        {
            return false;
        }
        FileAudioSource that = (FileAudioSource) other;

        return file.equals(that.file) && handle == that.handle;
    }
}
