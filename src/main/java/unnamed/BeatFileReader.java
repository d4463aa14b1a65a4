/*
 * Reads beat times from a text file, one number per line, into an InterpolatedSeries of Beat
 * objects; the binary path always throws. load calls the inherited read and casts its result to
 * InterpolatedSeries.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BeatFileReader extends AnalysisFileReader {

    /**
     * Empty lines are skipped, but a line of only spaces throws. Negative times are clamped to 0,
     * and times must strictly increase. For example, "0.5", "1.0", "1.0" fails on the third line.
     * Likewise "-0.2" then "-0.1" both become 0, so the second line fails.
     */
    protected InterpolatedSeries readBeats(File file) throws IOException {
        assert AnalysisModule.check(file != null);

        final List<Beat> beats = new ArrayList<Beat>();

        try {
            BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                String line;
                // Starting at -1 lets a first beat at time 0 pass the strictly-increasing check.
                double previousTime = -1d;
                while ((line = reader.readLine()) != null) {
                    if (!line.isEmpty()) {
                        final String timeString = line.trim();
                        if (timeString.isEmpty()) {
                            throw new IOException("Empty beat time string");
                        }
                        final double time = Math.max(0,
                                StringUtils.parseDouble(timeString));
                        if (time <= previousTime) {
                            throw new IOException(
                                    "Beat time is less than previous beat"
                                            + " when loading beat file: "
                                            + file);
                        }
                        if (time > previousTime) {
                            previousTime = time;
                            assert AnalysisModule.check(beats.isEmpty()
                                    || time > beats.get(beats.size() - 1).getTime());
                            beats.add(new Beat(time));
                        }
                    }
                }
            } finally {
                // Closes the file even when a line throws.
                reader.close();
            }
        } catch (NumberParseException | NumberFormatException e) {
            throw new IOException(e);
        }

        return new InterpolatedSeries(beats);
    }

    protected InterpolatedSeries readBinaryBeats(File file)
            throws IOException {
        throw new IOException("Binary file format not implemented");
    }

    @Override
    protected Object parseText(File file) throws IOException {
        return readBeats(file);
    }

    @Override
    protected Object parseBinary(File file) throws IOException {
        return readBinaryBeats(file);
    }

    /**
     * Load beats from file with given file name
     *
     * @param file Input file name
     * @return Loaded beat onsets
     * @throws IOException if the file cannot be read or parsed
     */
    public static InterpolatedSeries load(File file) throws IOException {
        return (InterpolatedSeries) new BeatFileReader().read(file);
    }
}
