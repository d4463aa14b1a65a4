/*
 * Reads onset lines of the form time, intensity and optional extra numbers into a SampleSpectrum
 * of Onset objects; the binary path always throws. Each line is cut at the first "|" and split on
 * commas or colons. Times are clamped at 0 and must strictly increase. load calls the inherited
 * read and casts the result.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OnsetFileReader extends AnalysisFileReader {

    protected SampleSpectrum readOnsets(File file) throws IOException {
        assert AnalysisModule.checkArgument(file != null);

        final List<Onset> onsets = new ArrayList<Onset>();

        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                String line;
                double previousTime = -1d;
                while ((line = reader.readLine()) != null) {
                    if (!line.isEmpty()) {
                        // Drops everything from the first "|" on. For example, "1.5:0.8,3|note"
                        // becomes "1.5:0.8,3" and then splits to ["1.5", "0.8", "3"].
                        final String entry = line.replaceFirst("[|].*$", "");
                        final String[] parts = entry.split("[,:]");
                        // String.split drops trailing empty fields, so "1.0,," counts as one field
                        // and fails here.
                        if (parts.length < 2) {
                            throw new IOException(
                                    "Time and intensity not found");
                        }

                        final String timeString = parts[0].trim();
                        if (timeString.isEmpty()) {
                            throw new IOException("Empty sample time string");
                        }
                        final double time = Math.max(0,
                                StringUtils.parseDouble(timeString));

                        // The order check runs before the intensity is parsed, so an out-of-order
                        // line is reported as such even if its intensity is bad.
                        if (time <= previousTime) {
                            throw new IOException(
                                    "Sample time is less than previous sample"
                                            + " when loading onset file: "
                                            + file);
                        }

                        final String intensityString = parts[1].trim();
                        if (intensityString.isEmpty()) {
                            throw new IOException("Empty intensity string");
                        }
                        final double intensity = StringUtils.parseDouble(intensityString);

                        // Every field after the intensity becomes an extra value. In the example
                        // above this gives [3.0]. An empty inner field, as in "1,2,,4", stores 0.
                        final int additionalOnsetValueCount = parts.length - 2;
                        final double[] additionalData = new double[additionalOnsetValueCount];
                        for (int i = 0; i < additionalOnsetValueCount; i++) {
                            if (parts.length > i + 2
                                    && !parts[i + 2].isEmpty()) {
                                additionalData[i] = Double.parseDouble(parts[i + 2]);
                            } else {
                                additionalData[i] = 0d;
                            }
                        }

                        if (time > previousTime) {
                            previousTime = time;
                            assert AnalysisModule.checkArgument(onsets.isEmpty()
                                    || time > onsets.getLast().getTime());
                            onsets.add(new Onset(time, intensity, additionalData));
                        }
                    }
                }
            } finally {
                reader.close();
            }
        } catch (NumberParseException | NumberFormatException e) {
            throw new IOException(e);
        }

        return new SampleSpectrum(onsets);
    }

    protected SampleSpectrum readBinaryOnsets(File file) throws IOException {
        throw new IOException("Binary file format not implemented");
    }

    @Override
    protected Object parseText(File file) throws IOException {
        return readOnsets(file);
    }

    @Override
    protected Object parseBinary(File file) throws IOException {
        return readBinaryOnsets(file);
    }

    /**
     * Load onsets from file with given file name
     *
     * @param file Input file name
     * @return Loaded onsets
     * @throws IOException if the file cannot be read or parsed
     */
    public static SampleSpectrum load(File file) throws IOException {
        return (SampleSpectrum) new OnsetFileReader().read(file);
    }
}
