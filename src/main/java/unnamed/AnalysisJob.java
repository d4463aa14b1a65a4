package unnamed;

import com.drarovan.samplefile.AudioFileInfo;

import java.io.File;
import java.io.IOException;

/**
 * Reads the format of one audio file (for example a dropped one) into an {@link AnalysisContext}. Run it once;
 * {@link #finish} is called at the end, failed or not.
 */
public class AnalysisJob implements Runnable {

    /**
     * @param context Where the result goes
     * @param file The file to analyse
     * @param classification What the file is taken for (the caller's classification)
     * @param dragType How the file came (the caller's drag type)
     * @param readFormat Whether to read the audio format (else the job only records the file as done)
     * @param leaseCopy A copy of the file to read instead, or null
     * @param onFinished Called after {@link #finish}, or null
     */
    public AnalysisJob(final AnalysisContext context, final File file, final int classification, final int dragType,
                       final boolean readFormat, final File leaseCopy, final Runnable onFinished) {
        assert AnalysisModule.checkArgument(context != null && file != null);
        this.registry = context;
        this.sourceFile = file;
        this.classification = classification;
        this.dragType = dragType;
        this.readFormat = readFormat;
        this.leaseCopy = leaseCopy;
        this.onFinished = onFinished;
    }

    @Override
    public void run() {
        try {
            if (readFormat) {
                final File toRead = leaseCopy != null ? leaseCopy : sourceFile;
                registry.put(sourceFile, AudioFileInfo.read(toRead));
            }
        } catch (final IOException e) {
            error = e;
            AnalysisModule.LOG.warn("Could not analyse " + sourceFile + ": " + e.getMessage());
        } finally {
            finish();
        }
    }

    /** Called when the job is done. */
    protected void finish() {
        finished = true;
        if (onFinished != null) {
            onFinished.run();
        }
    }

    protected final AnalysisContext registry;
    private final File sourceFile;
    private final int classification;
    private final int dragType;
    private final boolean readFormat;
    private final File leaseCopy;
    private final Runnable onFinished;
    private volatile boolean finished;
    private IOException error;
}
