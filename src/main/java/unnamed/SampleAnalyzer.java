package unnamed;

import com.drarovan.base.io.DataStream;

import java.io.File;
import java.io.IOException;

/**
 * Reads the audio format of a sample file (see {@link AnalyzeSampleTask}, which runs it as a task).
 */
public class SampleAnalyzer {

    public SampleAnalyzer(final String label, final String category) {
        assert AnalysisModule.checkArgument(label != null);
        this.label = label;
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    /**
     * @return A context holding the format of the file
     * @throws IOException if the file cannot be read or is not audio that can be decoded
     */
    public AnalysisContext analyze(final DataStream file) throws IOException {
        final File f = file.getFile();
        final AudioFileInfo info = AudioFileInfo.read(file);
        if (info == null) {
            throw new IOException("Not an audio file that can be decoded: " + f);
        }
        final AnalysisContext context = new AnalysisContext();
        context.put(f, new com.drarovan.samplefile.AudioFileInfo(f, info.getMethod(), info.getSampleRate(),
                info.getChannelCount(), Math.round(info.getDurationSeconds() * info.getSampleRate()), true));
        context.onFileAnalyzed(f);
        return context;
    }

    private final String label;
    final String category;
}
