/*
 * Turns pitch analysis output, binary or text, into AnalysisData. Each feature becomes an
 * AnalysisPoint holding the clamped time, a fixed hop size, the pitch converted from Hz with
 * PitchUtils.frequencyToPitch, and the confidence. Optional fields give four color bytes, an
 * attack value and a release value per point. Points lacking them get zeros, so color bytes stay
 * four per point and the feature lists keep one entry per point. The AnalysisData constructor is
 * chosen by which optional data appeared in any point.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PitchFileReader extends AnalysisFileReader {
    public PitchFileReader() {
    }

    /**
     * The layout uses DataInputStream big-endian order. It starts with an int that must equal the
     * fixed magic constant and an int version that must be 1. Then come blocks, each holding an
     * unsigned short count of features. Each feature has int seconds, int nanoseconds, a 0/1
     * duration flag with two ints when the flag is 1, an unsigned byte count of floats, the
     * floats, and an unsigned byte label length followed by the label bytes.
     */
    public AnalysisData readBinary(File file) throws IOException {
        final List<AnalysisPoint> points = new ArrayList<>();
        final ByteArrayOutputStream colorStream = new ByteArrayOutputStream();
        final List<Double> attackFeatures = new ArrayList<>();
        final List<Double> releaseFeatures = new ArrayList<>();
        boolean hasColorFeatures = false;
        boolean hasAttackFeatures = false;
        boolean hasReleaseFeatures = false;

        try (final DataInputStream dataInput = new DataInputStream(
                new BufferedInputStream(new FileInputStream(file)))) {
            final int magic = dataInput.readInt();
            if (magic != 1447120208) {
                throw new IOException(
                        "Invalid binary VAMP file: bad magic 0x" + Integer.toHexString(magic)
                );
            } else {
                final int version = dataInput.readInt();
                if (version != 1) {
                    throw new IOException("Unsupported binary VAMP version: " + version);
                } else {
                    final double hopSize = 0.011609977324263039;

                    // Reading stops when no bytes remain. A block cut off mid-feature makes one of
                    // the reads throw EOFException, which passes to the caller as an IOException.
                    for (; dataInput.available() > 0; ) {
                        final int numFeatures = dataInput.readUnsignedShort();

                        for (int i = 0; i < numFeatures; ++i) {
                            final double seconds = dataInput.readInt();
                            final int nanoseconds = dataInput.readInt();
                            // Seconds and nanoseconds are combined and clamped at 0. For example,
                            // 2 and 500000000 give 2.5.
                            final double totalSeconds = Math.max(0, seconds + (double) nanoseconds / 1.0E9D);

                            final int hasDuration = dataInput.readUnsignedByte();
                            if (hasDuration != 0 && hasDuration != 1) {
                                throw new IOException("Invalid hasDuration flag: " + hasDuration);
                            } else {
                                // The duration is read only to move past it; it is not stored.
                                if (hasDuration == 1) {
                                    final int durationSeconds = dataInput.readInt();
                                    final int durationNanoseconds = dataInput.readInt();
                                }

                                final int valueCount = dataInput.readUnsignedByte();
                                final float[] values = new float[valueCount];

                                for (int j = 0; j < valueCount; ++j) {
                                    values[j] = dataInput.readFloat();
                                }

                                final int labelLength = dataInput.readUnsignedByte();
                                if (labelLength > 0) {
                                    dataInput.skipBytes(labelLength);
                                }

                                // This is checked after the whole feature is read, and the file is
                                // rejected if any feature has fewer than two values.
                                if (valueCount < 2) {
                                    throw new IOException(
                                            "Expected at least pitch_hz and confidence, got " + valueCount + " values"
                                    );
                                }
                                double pitchHz = (double) values[0];
                                double confidence = (double) values[1];
                                double pitchNormalized = com.drarovan.base.sound.PitchUtils.frequencyToPitch(pitchHz);
                                points.add(
                                        new AnalysisPoint(
                                                totalSeconds, hopSize, pitchNormalized, confidence
                                        )
                                );

                                // Values 2 to 5 become color bytes. Otherwise four zero bytes keep
                                // the color data aligned, so a 6-value point followed by a 2-value
                                // point gives eight bytes, the last four zero.
                                if (valueCount >= 6) {
                                    hasColorFeatures = true;
                                    colorStream.write(toByte((double) values[2]));
                                    colorStream.write(toByte((double) values[3]));
                                    colorStream.write(toByte((double) values[4]));
                                    colorStream.write(toByte((double) values[5]));
                                } else {
                                    colorStream.write(new byte[4], 0, 4);
                                }

                                if (valueCount >= 7) {
                                    hasAttackFeatures = true;
                                    attackFeatures.add((double) values[6]);
                                } else {
                                    attackFeatures.add(0.0D);
                                }

                                if (valueCount >= 8) {
                                    hasReleaseFeatures = true;
                                    releaseFeatures.add((double) values[7]);
                                } else {
                                    releaseFeatures.add(0.0D);
                                }
                            }
                        }
                    }

                    // A point with an attack value always has color values, and one with a release
                    // value always has attack, so these nested checks cover every combination the
                    // flags can reach.
                    if (!hasColorFeatures) {
                        return new AnalysisData(points);
                    } else {
                        byte[] colorBytes = colorStream.toByteArray();
                        if (!hasAttackFeatures) {
                            return new AnalysisData(points, colorBytes);
                        } else {
                            return !hasReleaseFeatures ?
                                    new AnalysisData(points, colorBytes, attackFeatures) : new AnalysisData(
                                    points, colorBytes,
                                    attackFeatures, releaseFeatures
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same line handling as the onset format: text before the first "|", split on commas
     * or colons. The fields are time, pitch in Hz, confidence, four color values, attack and
     * release. Each optional group needs one more field than in the binary form, because the time
     * is a field here. For example, "0.5:440:0.9" yields a point at 0.5 with zero color, attack
     * and release.
     */
    public AnalysisData readText(File file) throws IOException {
        assert AnalysisModule.checkArgument(file != null);

        final List<AnalysisPoint> points = new ArrayList<AnalysisPoint>();
        final ByteArrayOutputStream colorStream = new ByteArrayOutputStream();
        final List<Double> attackFeatures = new ArrayList<Double>();
        final List<Double> releaseFeatures = new ArrayList<Double>();
        boolean hasColorFeatures = false;
        boolean hasAttackFeatures = false;
        boolean hasReleaseFeatures = false;

        try {
            final BufferedReader reader = new BufferedReader(new FileReader(file));
            try {
                final double hopSize = 0.011609977324263039;
                String line;

                while ((line = reader.readLine()) != null) {
                    if (!line.isEmpty()) {
                        final String entry = line.replaceFirst("[|].*$", "");
                        final String[] parts = entry.split("[,:]");
                        if (parts.length < 3) {
                            throw new IOException(
                                    "Expected at least timestamp:pitch_hz:confidence, got "
                                            + parts.length + " fields"
                            );
                        }

                        // Time is clamped at 0, and points keep file order with no check that
                        // times increase.
                        final double timeInSeconds = Math.max(
                                0.0, StringUtils.parseDouble(parts[0].trim())
                        );
                        final double pitchHz = StringUtils.parseDouble(parts[1].trim());
                        final double confidence = StringUtils.parseDouble(parts[2].trim());
                        final double pitchNormalized = com.drarovan.base.sound.PitchUtils.frequencyToPitch(pitchHz);
                        points.add(
                                new AnalysisPoint(timeInSeconds, hopSize, pitchNormalized, confidence)
                        );

                        // Color needs fields 3 to 6, so a line with 4 to 6 fields gets zero color
                        // bytes and its extra fields are ignored.
                        if (parts.length >= 7) {
                            hasColorFeatures = true;
                            colorStream.write(toByte(StringUtils.parseDouble(parts[3].trim())));
                            colorStream.write(toByte(StringUtils.parseDouble(parts[4].trim())));
                            colorStream.write(toByte(StringUtils.parseDouble(parts[5].trim())));
                            colorStream.write(toByte(StringUtils.parseDouble(parts[6].trim())));
                        } else {
                            colorStream.write(new byte[4], 0, 4);
                        }

                        if (parts.length >= 8) {
                            hasAttackFeatures = true;
                            attackFeatures.add(StringUtils.parseDouble(parts[7].trim()));
                        } else {
                            attackFeatures.add(0.0D);
                        }

                        if (parts.length >= 9) {
                            hasReleaseFeatures = true;
                            releaseFeatures.add(StringUtils.parseDouble(parts[8].trim()));
                        } else {
                            releaseFeatures.add(0.0D);
                        }
                    }
                }
            } finally {
                reader.close();
            }
        } catch (NumberParseException | NumberFormatException e) {
            throw new IOException(e);
        }

        if (!hasColorFeatures) {
            return new AnalysisData(points);
        } else {
            byte[] colorBytes = colorStream.toByteArray();
            if (!hasAttackFeatures) {
                return new AnalysisData(points, colorBytes);
            } else {
                return !hasReleaseFeatures
                        ? new AnalysisData(points, colorBytes, attackFeatures)
                        : new AnalysisData(
                        points, colorBytes,
                        attackFeatures, releaseFeatures
                );
            }
        }
    }

    /**
     * Clamps to [0, 1], scales to 0–255 and rounds. The byte cast wraps large values: 1.0 gives
     * 255, stored as byte -1, and 0.5 gives 128, stored as -128. ByteArrayOutputStream.write keeps
     * the low eight bits, so the stream still holds 0xFF and 0x80. NaN ends up as 0, because
     * Math.round(NaN) is 0.
     */
    private static byte toByte(double value) {
        return (byte) (int) Math.round(Math.max(0.0, Math.min(1.0, value)) * 255.0);
    }

    @Override
    public Object parseText(File file) throws IOException {
        return readText(file);
    }

    @Override
    public Object parseBinary(File file) throws IOException {
        return readBinary(file);
    }

    /**
     * Load pitch features from file with given file name
     *
     * @param file Input file name
     * @return Loaded vamp pitch analysis
     * @throws IOException if the file cannot be read or parsed
     */
    public static AnalysisData load(File file) throws IOException {
        // The cast assumes read returns what parseText or parseBinary produced, which is always
        // AnalysisData here.
        return (AnalysisData) new PitchFileReader().read(file);
    }
}
