/*
 * Reads the channel count, sample rate and frame count of an audio stream through a native
 * decoder, and keeps them with the decoder handle and method. read returns null when the file type
 * has no decoder method, when the decoder is not native, when the reader reports invalid, or when
 * a format or decoder exception is thrown; other IOExceptions propagate to the caller. create
 * builds an instance with no handle and no frames.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.samplefile.AudioDecoder;
import com.drarovan.samplefile.AudioDecoderException;
import com.drarovan.samplefile.AudioFormatNotDirectlySupportedException;
import com.drarovan.samplefile.AudioReader;
import com.drarovan.samplefile.NativeAudioDecoder;
import com.drarovan.samplefile.NativeAudioDecoderMethod;

import java.io.File;
import java.io.IOException;

/**
 * Read only information about an audio file
 */
class AudioFileInfo
{
    /**
     * Read information from an audio file
     *
     * @param ds File to read from
     */
    public static AudioFileInfo read(DataStream ds) throws IOException
    {
        try
        {
            final String fileType = ds.getFileType();
            final NativeAudioDecoderMethod method = NativeAudioDecoderMethod.forFileType(fileType);
            if (method == null)
            {
                return null;
            }

            final AudioDecoder decoder = method.open(ds.getData(), ds.getLength());

            if (!(decoder instanceof NativeAudioDecoder))
            {
                return null;
            }
            final NativeAudioDecoder nativeDecoder = (NativeAudioDecoder) decoder;

            boolean success;
            final AudioReader tag = nativeDecoder.openReader();
            // All values are read before the reader is closed, and validity is only acted on after
            // closing, so the reader is closed on both branches.
            success = tag.isValid();
            final int chC = tag.getChannelCount();
            final int sr = tag.getSampleRate();
            final long fc = tag.getFrameCount();
            tag.close();

            if (success)
            {
                return new AudioFileInfo(nativeDecoder.getHandle(), method, chC, sr, fc);
            }
            else
            {
                return null;
            }
        }
        catch (AudioFormatNotDirectlySupportedException | AudioDecoderException e)
        {
            return null;
        }
    }

    /**
     * Create a transient empty instance
     *
     * @param f The file
     * @param sr Sample rate
     * @param chC Channel count
     */
    public static AudioFileInfo create(final File f, int sr, int chC)
    {
        // The handle and frame count are zero, so getDurationSeconds gives 0 for any nonzero
        // sample rate.
        return new AudioFileInfo(0, NativeAudioDecoderMethod.getDefault(), chC, sr, 0);
    }

    public long getHandle()
    {
        return handle;
    }

    public NativeAudioDecoderMethod getMethod()
    {
        return method;
    }

    /**
     * @return Channel Count
     */
    public int getChannelCount()
    {
        return channelCount;
    }

    public int getSampleRate()
    {
        return sampleRate;
    }

    public double getDurationSeconds()
    {
        // Frames are divided by the sample rate in floating point: 441000 frames at 44100 Hz give
        // 10.0 seconds, and a zero sample rate gives NaN or infinity instead of throwing.
        return frameCount / (double) sampleRate;
    }

    private AudioFileInfo(long handle, NativeAudioDecoderMethod method, int channelCount, int sampleRate, long frameCount)
    {
        // The method must be non-null, checked only with assertions enabled.
        assert AnalysisModule.checkArgument(method != null);
        this.handle = handle;
        this.method = method;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.frameCount = frameCount;
    }

    private final long handle;
    private final NativeAudioDecoderMethod method;
    private final int channelCount;
    private final int sampleRate;
    private final long frameCount;

}
