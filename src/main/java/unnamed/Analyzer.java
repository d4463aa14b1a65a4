package unnamed;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletionStage;

/**
 * Runs the analyses of the sample files of a document through the analysis cache: onsets and pitch ("tone")
 * computed by the external analyser ({@link VampAnalysisRunner}), and the tempo estimated from the onsets
 * ({@link DrumTemplates}). Each result is cached per file and parameters, so a second request reads the cache.
 */
public class Analyzer {

    /** Config key that selects the analyser plug-in. */
    public static final String PLUGIN = "plugin";

    public Analyzer(final SampleOperations samples) {
        assert AnalysisModule.checkArgument(samples != null);
        this.samples = samples;
        this.onsetCache = new AnalysisCache(new OnsetFileReader(), "onsets", DataFormat.String, Map.of(PLUGIN, "onsets"));
        this.toneCache = new AnalysisCache(new PitchFileReader(), "pitch", DataFormat.Binary, Map.of(PLUGIN, "pitch"));
    }

    /** @return The onsets of the file */
    public CompletionStage<SampleSpectrum> analyzeOnsets(final File file) {
        return onsetCache.analyze(samples, file, fileParams(file)).thenApply(r -> (SampleSpectrum) r);
    }

    /** @return The per-frame pitch analysis of the file */
    public CompletionStage<AnalysisData> analyzeTone(final File file) {
        return toneCache.analyze(samples, file, fileParams(file)).thenApply(r -> (AnalysisData) r);
    }

    /**
     * @return The strongest tempo candidate (BPM) within [minBpm, maxBpm] found from the onsets of the file, or
     *         NaN if there are too few onsets
     */
    public CompletionStage<Double> analyzeBpm(final File file, final double minBpm, final double maxBpm) {
        return analyzeOnsets(file).thenApply(s -> estimateBpm(s, minBpm, maxBpm));
    }

    /**
     * @return The strongest tempo candidate within the range, or NaN with fewer than two onsets
     */
    public static double estimateBpm(final SampleSpectrum onsets, final double minBpm, final double maxBpm) {
        if (onsets.getCount() < 2) {
            return Double.NaN;
        }
        final double[] candidates = DrumTemplates.analyzeTempoRange(onsets, SWEEP_THRESHOLD, minBpm, maxBpm);
        return candidates.length > 0 ? candidates[0] : Double.NaN;
    }

    /**
     * Brings a tempo into [minBpm, maxBpm] by doubling or halving, choosing among the octaves in range (above and
     * below the tempo) the one nearest to a tempo hint (e.g. the project tempo); without a hint, the tempo's own.
     *
     * @return The tempo folded into range, or baseBpm if it is not positive or no octave is in range
     */
    public double analyzeBpmRange(final double hint, final double baseBpm, final double minBpm, final double maxBpm) {
        if (!(baseBpm > 0) || Double.isInfinite(baseBpm)) {
            return baseBpm;
        }
        double t = baseBpm;
        while (t > maxBpm) {
            t /= 2;
        }
        while (t * 2 <= maxBpm && t < minBpm) {
            t *= 2;
        }
        if (t < minBpm) {
            return baseBpm;
        }
        double best = t;
        double c = t;
        while (c / 2 >= minBpm) {
            c /= 2;
        }
        for (; c <= maxBpm; c *= 2) {
            if (hint > 0 && Math.abs(c - hint) < Math.abs(best - hint)) {
                best = c;
            }
        }
        return best;
    }

    /** The file's identity is part of the cache key: its path, length and modification time. */
    private static Map<String, String> fileParams(final File file) {
        final Map<String, String> p = new HashMap<>();
        p.put("file", file.getAbsolutePath());
        p.put("file_length", Long.toString(file.length()));
        p.put("file_modified", Long.toString(file.lastModified()));
        return p;
    }

    private static final double SWEEP_THRESHOLD = 40;

    private final SampleOperations samples;
    private final AnalysisCache onsetCache;
    private final AnalysisCache toneCache;
}
