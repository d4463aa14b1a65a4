/*
 * Stand-in for the external analyser host (the Vamp host program and its plug-ins in the product), which can't run
 * here: a plain Java program that computes the onsets, pitch and beats from the decoded audio.
 */
package unnamed;

import com.drarovan.samplefile.AudioDecoderException;
import com.drarovan.samplefile.AudioReader;
import com.drarovan.samplefile.NativeAudioDecoder;
import com.drarovan.samplefile.NativeAudioDecoderMethod;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the external analyser host (the Vamp host program with the onset, pitch and beat plug-ins and
 * their networks) that {@link VampAnalysisRunner} runs. It is a plain Java program: it decodes the audio file
 * (WAV, AIFF, AU), computes the analysis from the samples and writes the file that {@link OnsetFileReader},
 * {@link PitchFileReader} or {@link BeatFileReader} reads. The networks named in the environment are not used.
 *
 * <p>Arguments: config file, audio file, sample rate, format name, output format ("string" or "binary"),
 * output file. The config file holds key=value lines; "plugin" selects the analysis: "onsets", "pitch" or
 * "beats". Exit code 0 on success, 1 on failure (message on stderr), 2 for wrong arguments.
 */
public final class VampHost {

    static final int ONSET_FRAME = 1024;
    /** The least spectral flux of an onset: the wobble of a steady tone from frame to frame stays below it. */
    static final double MIN_ONSET_FLUX = 10;
    static final double HOP_SECONDS = 0.011609977324263039; // 512 frames at 44.1 kHz, as the readers assume

    public static void main(final String[] args) {
        if (args.length != 6) {
            System.err.println("usage: vamp-host CONFIG AUDIO_FILE SAMPLE_RATE FORMAT string|binary OUTPUT");
            System.exit(2);
        }
        try {
            final Map<String, String> config = readConfig(new File(args[0]));
            final File audio = new File(args[1]);
            final String dataFormat = args[4];
            final File output = new File(args[5]);
            run(config, audio, dataFormat, output);
            System.out.println("wrote " + output);
            System.exit(0);
        } catch (final IOException | IllegalArgumentException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }

    /**
     * Runs the analysis the config selects and writes the output file.
     */
    static void run(final Map<String, String> config, final File audio, final String dataFormat, final File output)
        throws IOException {
        final String plugin = config.get("plugin");
        if (plugin == null) {
            throw new IllegalArgumentException("No \"plugin\" in the config (onsets, pitch or beats)");
        }
        final boolean binary = "binary".equals(dataFormat);
        if (!binary && !"string".equals(dataFormat)) {
            throw new IllegalArgumentException("Unknown output format " + dataFormat);
        }
        final Audio a = decode(audio);
        switch (plugin) {
            case "onsets" -> {
                if (binary) {
                    throw new IllegalArgumentException("Onsets are written as text only");
                }
                writeOnsets(onsets(a, parse(config, "sensitivity", 1.0)), output);
            }
            case "beats" -> {
                if (binary) {
                    throw new IllegalArgumentException("Beats are written as text only");
                }
                writeBeats(beats(a, parse(config, "min_bpm", 60), parse(config, "max_bpm", 180)), output);
            }
            case "pitch" -> {
                final List<double[]> frames = pitch(a, parse(config, "min_hz", 40), parse(config, "max_hz", 2000));
                if (binary) {
                    writePitchBinary(frames, output);
                } else {
                    writePitchText(frames, output);
                }
            }
            default -> throw new IllegalArgumentException("Unknown plugin " + plugin);
        }
    }

    record Audio(float[] samples, int sampleRate) {
    }

    static Audio decode(final File file) throws IOException {
        NativeAudioDecoderMethod method = NativeAudioDecoderMethod.forContent(file);
        if (method == null) {
            throw new IOException("Not a supported audio file: " + file);
        }
        try (AudioReader reader = new NativeAudioDecoder(file, 0, method).openReader()) {
            if (!reader.isValid()) {
                throw new IOException("Cannot decode " + file);
            }
            return new Audio(reader.readMono(), reader.getSampleRate());
        } catch (final AudioDecoderException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    static Map<String, String> readConfig(final File file) throws IOException {
        final Map<String, String> config = new HashMap<>();
        for (final String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            final int eq = line.indexOf('=');
            if (eq > 0) {
                config.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
        return config;
    }

    private static double parse(final Map<String, String> config, final String key, final double def) {
        final String v = config.get(key);
        return v == null || v.isEmpty() ? def : Double.parseDouble(v);
    }

    // ---- onsets: spectral flux with adaptive threshold

    /** @return per hop frame: the spectral flux of log magnitudes (before the first frame: silence) */
    static double[] onsetStrength(final Audio a, final int hop) {
        final float[] x = a.samples();
        final int frames = Math.max(0, (x.length - ONSET_FRAME) / hop + 1);
        final double[] flux = new double[frames];
        final double[] window = hann(ONSET_FRAME);
        double[] previous = new double[ONSET_FRAME / 2 + 1];
        final double[] re = new double[ONSET_FRAME];
        final double[] im = new double[ONSET_FRAME];
        for (int f = 0; f < frames; f++) {
            for (int i = 0; i < ONSET_FRAME; i++) {
                re[i] = x[f * hop + i] * window[i];
                im[i] = 0;
            }
            fft(re, im);
            final double[] mag = new double[ONSET_FRAME / 2 + 1];
            for (int k = 0; k < mag.length; k++) {
                mag[k] = Math.log1p(10 * Math.hypot(re[k], im[k]));
            }
            double sum = 0;
            for (int k = 0; k < mag.length; k++) {
                sum += Math.max(0, mag[k] - previous[k]);
            }
            flux[f] = sum;
            previous = mag;
        }
        return flux;
    }

    /** @return onsets as {time, intensity in [0, 1]} */
    static List<double[]> onsets(final Audio a, final double sensitivity) {
        final int hop = hop(a);
        final double[] flux = onsetStrength(a, hop);
        final List<double[]> result = new ArrayList<>();
        double max = 0;
        double mean = 0;
        for (final double v : flux) {
            max = Math.max(max, v);
            mean += v;
        }
        if (max <= 0) {
            return result;
        }
        mean /= flux.length;
        final int w = 8;
        final int minGap = 3;
        int last = -minGap;
        for (int i = 0; i < flux.length - 1; i++) {
            boolean isMax = true;
            for (int j = Math.max(0, i - 3); j <= Math.min(flux.length - 1, i + 3); j++) {
                if (flux[j] > flux[i]) {
                    isMax = false;
                    break;
                }
            }
            if (!isMax || flux[i] <= 0) {
                continue;
            }
            final double[] around = Arrays.copyOfRange(flux, Math.max(0, i - w), Math.min(flux.length, i + w + 1));
            Arrays.sort(around);
            final double threshold = Math.max(MIN_ONSET_FLUX,
                around[around.length / 2] + (0.5 * mean + 0.05 * max) / Math.max(0.1, sensitivity));
            if (flux[i] >= threshold && i - last >= minGap) {
                result.add(new double[] { attack(a.samples(), (i - 1) * hop, i * hop + ONSET_FRAME) / (double) a.sampleRate(),
                    flux[i] / max });
                last = i;
            }
        }
        return result;
    }

    /** @return the first frame in [from, to) that reaches half the peak there: an onset to the frame, not the hop */
    static int attack(final float[] x, final int from, final int to) {
        final int start = Math.max(0, from);
        final int end = Math.min(x.length, to);
        float peak = 0;
        for (int n = start; n < end; n++) {
            peak = Math.max(peak, Math.abs(x[n]));
        }
        int n = start;
        while (n < end - 1 && Math.abs(x[n]) < peak / 2) {
            n++;
        }
        return n;
    }

    static void writeOnsets(final List<double[]> onsets, final File output) throws IOException {
        try (PrintWriter out = new PrintWriter(output, StandardCharsets.UTF_8)) {
            for (final double[] o : onsets) {
                out.printf(Locale.ROOT, "%.6f: %.6f%n", o[0], o[1]);
            }
        }
    }

    // ---- beats: tempo by autocorrelation of the onset strength, phase by the strongest beat grid

    static List<Double> beats(final Audio a, final double minBpm, final double maxBpm) {
        final int hop = hop(a);
        final double[] env = onsetStrength(a, hop);
        final List<Double> result = new ArrayList<>();
        final double frameRate = a.sampleRate() / (double) hop;
        final int minLag = Math.max(1, (int) Math.floor(frameRate * 60 / maxBpm));
        final int maxLag = (int) Math.ceil(frameRate * 60 / minBpm);
        if (env.length <= maxLag) {
            return result;
        }
        int bestLag = -1;
        double best = 0;
        for (int lag = minLag; lag <= maxLag; lag++) {
            double sum = 0;
            for (int i = lag; i < env.length; i++) {
                sum += env[i] * env[i - lag];
            }
            sum /= env.length - lag;
            if (sum > best) {
                best = sum;
                bestLag = lag;
            }
        }
        if (bestLag < 0) {
            return result;
        }
        int bestPhase = 0;
        double bestScore = -1;
        for (int phase = 0; phase < bestLag; phase++) {
            double score = 0;
            for (int i = phase; i < env.length; i += bestLag) {
                score += env[i];
            }
            if (score > bestScore) {
                bestScore = score;
                bestPhase = phase;
            }
        }
        final double duration = a.samples().length / (double) a.sampleRate();
        for (double t = bestPhase / frameRate + ONSET_FRAME / 2.0 / a.sampleRate(); t < duration; t += bestLag / frameRate) {
            result.add(t);
        }
        return result;
    }

    static void writeBeats(final List<Double> beats, final File output) throws IOException {
        try (PrintWriter out = new PrintWriter(output, StandardCharsets.UTF_8)) {
            for (final double b : beats) {
                out.printf(Locale.ROOT, "%.6f%n", b);
            }
        }
    }

    // ---- pitch: YIN per hop

    /** @return per hop: {time, frequency in Hz (0 if none), confidence in [0, 1]} */
    static List<double[]> pitch(final Audio a, final double minHz, final double maxHz) {
        final float[] x = a.samples();
        final int sr = a.sampleRate();
        final int hop = hop(a);
        final int maxTau = Math.max(2, (int) Math.ceil(sr / minHz));
        final int minTau = Math.max(2, (int) Math.floor(sr / maxHz));
        final int window = maxTau * 2;
        final List<double[]> result = new ArrayList<>();
        final double[] d = new double[maxTau + 1];
        for (int start = 0; start + window + maxTau <= x.length || start == 0 && x.length > 0; start += hop) {
            final double time = (double) start / sr;
            final int w = Math.min(window, x.length - start - maxTau);
            if (w <= 0) {
                result.add(new double[] { time, 0, 0 });
                break;
            }
            double energy = 0;
            for (int i = 0; i < w; i++) {
                energy += x[start + i] * x[start + i];
            }
            if (Math.sqrt(energy / w) < 1e-3) {
                result.add(new double[] { time, 0, 0 });
                continue;
            }
            d[0] = 1;
            double running = 0;
            int found = -1;
            for (int tau = 1; tau <= maxTau; tau++) {
                double sum = 0;
                for (int i = 0; i < w; i++) {
                    final double diff = x[start + i] - x[start + i + tau];
                    sum += diff * diff;
                }
                running += sum;
                d[tau] = running > 0 ? sum * tau / running : 1;
            }
            for (int tau = minTau; tau <= maxTau; tau++) {
                if (d[tau] < 0.15) {
                    while (tau + 1 <= maxTau && d[tau + 1] < d[tau]) {
                        tau++;
                    }
                    found = tau;
                    break;
                }
            }
            if (found < 0) {
                int arg = minTau;
                for (int tau = minTau; tau <= maxTau; tau++) {
                    if (d[tau] < d[arg]) {
                        arg = tau;
                    }
                }
                found = arg;
            }
            double refined = found;
            if (found > 1 && found < maxTau) {
                final double s0 = d[found - 1];
                final double s1 = d[found];
                final double s2 = d[found + 1];
                final double denom = s0 - 2 * s1 + s2;
                if (denom != 0) {
                    refined = found + 0.5 * (s0 - s2) / denom;
                }
            }
            final double confidence = Math.max(0, Math.min(1, 1 - d[found]));
            result.add(new double[] { time, sr / refined, confidence });
        }
        return result;
    }

    static void writePitchText(final List<double[]> frames, final File output) throws IOException {
        try (PrintWriter out = new PrintWriter(output, StandardCharsets.UTF_8)) {
            for (final double[] f : frames) {
                out.printf(Locale.ROOT, "%.6f: %.4f, %.4f%n", f[0], f[1], f[2]);
            }
        }
    }

    static void writePitchBinary(final List<double[]> frames, final File output) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(output)))) {
            out.writeInt(AnalysisFileReader.BINARY_MAGIC);
            out.writeInt(1);
            for (final double[] f : frames) {
                out.writeShort(1);
                final long nanos = Math.round(f[0] * 1e9);
                out.writeInt((int) (nanos / 1_000_000_000L));
                out.writeInt((int) (nanos % 1_000_000_000L));
                out.writeByte(0);
                out.writeByte(2);
                out.writeFloat((float) f[1]);
                out.writeFloat((float) f[2]);
                out.writeByte(0);
            }
        }
    }

    // ---- helpers

    private static int hop(final Audio a) {
        return Math.max(1, (int) Math.round(HOP_SECONDS * a.sampleRate()));
    }

    private static double[] hann(final int n) {
        final double[] w = new double[n];
        for (int i = 0; i < n; i++) {
            w[i] = 0.5 - 0.5 * Math.cos(2 * Math.PI * i / (n - 1));
        }
        return w;
    }

    /** In-place radix-2 FFT; the length must be a power of two. */
    static void fft(final double[] re, final double[] im) {
        final int n = re.length;
        for (int i = 1, j = 0; i < n; i++) {
            int bit = n >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
                t = im[i];
                im[i] = im[j];
                im[j] = t;
            }
        }
        for (int len = 2; len <= n; len <<= 1) {
            final double ang = -2 * Math.PI / len;
            final double wr = Math.cos(ang);
            final double wi = Math.sin(ang);
            for (int i = 0; i < n; i += len) {
                double cr = 1;
                double ci = 0;
                for (int k = 0; k < len / 2; k++) {
                    final int a = i + k;
                    final int b = a + len / 2;
                    final double tr = re[b] * cr - im[b] * ci;
                    final double ti = re[b] * ci + im[b] * cr;
                    re[b] = re[a] - tr;
                    im[b] = im[a] - ti;
                    re[a] += tr;
                    im[a] += ti;
                    final double ncr = cr * wr - ci * wi;
                    ci = cr * wi + ci * wr;
                    cr = ncr;
                }
            }
        }
    }

    private VampHost() {
    }
}
