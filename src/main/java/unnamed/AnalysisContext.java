package unnamed;

import com.drarovan.samplefile.AudioFileInfo;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The audio files analysed for one purpose (a drop, a sample import): the format found for each file, what its
 * analysis found (when it was analysed), and which files are done. Listeners hear of each file that is done.
 */
public class AnalysisContext {

    public synchronized void put(final File file, final AudioFileInfo info) {
        assert AnalysisModule.checkArgument(file != null && info != null);
        infos.put(file, info);
    }

    /** What the analysis of a file found: its onsets, its pitch and its tempo (BPM, NaN when none was found). */
    public record Analysis(SampleSpectrum onsets, AnalysisData pitch, double bpm) {
    }

    public synchronized void putAnalysis(final File file, final Analysis analysis) {
        analyses.put(file, analysis);
    }

    /** @return What the analysis of the file found, or null */
    public synchronized Analysis getAnalysis(final File file) {
        return analyses.get(file);
    }

    /** Records that the analysis of a file is done, and tells the listeners. */
    public void onFileAnalyzed(final File file) {
        synchronized (this) {
            analyzed.add(file);
        }
        for (final Consumer<File> l : listeners) {
            l.accept(file);
        }
    }

    private final Map<File, AudioFileInfo> infos = new LinkedHashMap<>();
    private final Map<File, Analysis> analyses = new LinkedHashMap<>();
    private final Set<File> analyzed = new LinkedHashSet<>();
    private final List<Consumer<File>> listeners = new CopyOnWriteArrayList<>();
}
