/*
 * Stores peaks in a TreeMap keyed by time, so entries come out by ascending time and a second put
 * at the same time replaces the earlier value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * A {@link PeakMap} ordered by time.
 */
public class PeakTreeMap implements PeakMap {

    @Override
    public boolean contains(final double time) {
        return peaks.containsKey(time);
    }

    @Override
    public double get(final double time) {
        final Double v = peaks.get(time);
        assert AnalysisModule.checkArgument(v != null);
        // With assertions off, a time that is not stored yields NaN instead of failing.
        return v == null ? Double.NaN : v;
    }

    @Override
    public void put(final double time, final double value) {
        peaks.put(time, value);
    }

    @Override
    public Collection<PeakMapEntry> entries() {
        // Returns a copy, so later puts do not change the returned collection.
        final Collection<PeakMapEntry> result = new ArrayList<>(peaks.size());
        for (final Map.Entry<Double, Double> e : peaks.entrySet()) {
            final double t = e.getKey();
            final double v = e.getValue();
            result.add(new PeakMapEntry() {
                @Override
                public double getTime() {
                    return t;
                }

                @Override
                public double getValue() {
                    return v;
                }
            });
        }
        return result;
    }

    /**
     * Double keys compare by Double.compareTo, so 0.0 and -0.0 count as different times.
     */
    private final TreeMap<Double, Double> peaks = new TreeMap<>();
}
