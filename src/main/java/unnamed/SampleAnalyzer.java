package unnamed;

import com.drarovan.base.io.DataStream;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.CompletionException;

/**
 * Analyses a sample file (see {@link AnalyzeSampleTask}, which runs it as a task): reads its audio format, and finds
 * its onsets, its pitch and its tempo through the analysis cache ({@link Analyzer}).
 */
public class SampleAnalyzer {

    /** The range of tempos (BPM) that a sample's tempo is looked for in. */
    static final double MIN_BPM = 20;
    static final double MAX_BPM = 300;

    public SampleAnalyzer(final String label, final String category) {
        assert AnalysisModule.checkArgument(label != null);
        this.label = label;
        this.category = category;
    }

    public String getLabel() {
        return label;
    }

    /**
     * @return A context holding the format of the file and its analysis
     * @throws IOException if the file cannot be read, is not audio that can be decoded, or cannot be analysed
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
        SampleFileOperations.getInstance().register(f);
        final Analyzer analyzer = SampleFileOperations.getInstance().createAnalyzer();
        try {
            final SampleSpectrum onsets = analyzer.analyzeOnsets(f).toCompletableFuture().join();
            final AnalysisData pitch = analyzer.analyzeTone(f).toCompletableFuture().join();
            context.putAnalysis(f, new AnalysisContext.Analysis(onsets, pitch,
                    Analyzer.estimateBpm(onsets, MIN_BPM, MAX_BPM)));
        } catch (final CompletionException e) {
            throw new IOException("Cannot analyse " + f + ": " + e.getCause().getMessage(), e.getCause());
        }
        context.onFileAnalyzed(f);
        return context;
    }

    private final String label;
    final String category;
}
