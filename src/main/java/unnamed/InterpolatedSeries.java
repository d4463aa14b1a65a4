/*
 * Keeps an ascending array of positions read from a collection of PositionedItem objects and
 * answers neighbour queries on it. The nearest, ceiling, higher, floor and lower methods
 * binary-search the array and return negative infinity when no matching value exists. buildCurve
 * turns the series into a piecewise-linear curve whose x axis is the element index shifted by an
 * offset. It adds a point for an element only where linear interpolation between the points
 * already placed misses that element's value by at least the curve's tolerance. keepBelow replaces
 * the array, so it changes the results of every later query.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public class InterpolatedSeries implements ValueGrid {
    /**
     * Ascending order is checked by assertion after the constructor and after keepBelow; the
     * binary searches depend on it.
     */
    private double[] values;

    public InterpolatedSeries(Collection collection) {
        values = new double[collection.size()];
        int i = 0;
        // The raw collection is cast element by element, so a non-PositionedItem element fails
        // with ClassCastException here.
        for (PositionedItem item : (Collection<PositionedItem>) collection) {
            values[i] = item.getPosition();
            i++;
        }

        assert Checks.check(this.isSorted());

    }

    /**
     * Returns null for fewer than two values, or when the curve reports a CurveException.
     */
    public com.drarovan.samplefile.PointCurve buildCurve(double startValue, double endValue, boolean beginAsMetric, double startExponent, double endExponent) {
        int count = size();
        if (count < 2) {
            return null;
        }
        // Capacity count + 2 covers one point per value plus the origin and the end anchor.
        com.drarovan.samplefile.PointCurve curve = new com.drarovan.samplefile.PointCurve(count + 2);
        curve.setTolerance(startValue);
        // The tolerance is read back from the curve rather than reusing startValue.
        double tolerance = curve.getTolerance();
        int lastIndex = count - 1;
        double first = this.valueAt(0);
        double second = this.valueAt(1);
        double last = this.valueAt(lastIndex);
        assert Checks.verify(last <= endValue);

        double offset = com.drarovan.base.sound.SoundMath.multiply(first, com.drarovan.base.sound.SoundMath.divide(1.0D, second - first));
        double endIndex = this.fractionalIndex(endValue);

        assert Checks.verify(lastIndex <= endIndex);

        // A null slot marks an index that has no curve point yet; only null slots are tested
        // during refinement.
        ArrayList points = new ArrayList(count);

        for (int i = 0; i < count; ++i) {
            points.add(null);
        }

        try {
            // The curve is anchored at (0, 0) and at (endIndex, endValue), so every later position
            // below endIndex falls inside an existing segment.
            com.drarovan.samplefile.CurvePoint origin = curve.addPoint(0.0D, 0.0D);
            curve.addPoint(endIndex, endValue);

            points.set(0, origin);
            if (first > 0.0D) {
                points.set(0, curve.addPoint(offset, first));
            }

            // Refine from coarse to fine steps; a step is repeated while it still adds points
            for (int step = 1024; step >= 1; step /= 2) {
                boolean added = true;

                while (added) {
                    added = false;

                    for (int j = step; j < count; j += step) {
                        if (points.get(j) == null) {
                            double value = this.valueAt(j);
                            // Element j sits at x = j + offset, the same shift applied to element
                            // 0.
                            double position = j + offset;
                            // Positions at or beyond the end anchor have no segment to interpolate
                            // in and are skipped.
                            if (!(position >= endIndex)) {
                                assert Checks.ensure(position < endIndex);

                                int segment = curve.segmentIndexAt(position);
                                assert Checks.ensure(segment >= 0);

                                assert Checks.ensure(segment < curve.pointCount() - 1);

                                com.drarovan.samplefile.CurvePoint currentPoint = curve.getPoint(segment);
                                com.drarovan.samplefile.CurvePoint nextPoint = curve.getPoint(segment + 1);
                                assert Checks.ensure(currentPoint.getX() < nextPoint.getX());

                                assert Checks.ensure(currentPoint.getY() <= value);

                                assert Checks.ensure(value <= nextPoint.getY());

                                double slope = (nextPoint.getY() - currentPoint.getY()) / (nextPoint.getX() - currentPoint.getX());
                                // Compares the straight-line estimate between the enclosing points
                                // with the real value. For example, with points (0, 0) and (4, 8),
                                // slope 2, an element at x 2 with value 5 misses the estimate 4 by
                                // 1 and is added if the tolerance is at most 1.
                                if (Math.abs(currentPoint.getY() + slope * (j + offset - currentPoint.getX()) - value) >= tolerance) {
                                    com.drarovan.samplefile.CurvePoint point = curve.addPoint(offset + j, value);
                                    // Re-running the same step matters because a new point splits
                                    // its segment, which changes the estimate for elements that
                                    // were skipped earlier.
                                    added = true;
                                    points.set(j, point);
                                }
                            }
                        }
                    }
                }
            }

            return curve;
        } catch (com.drarovan.samplefile.CurveException e) {
            Checks.LOG.log(e);
            return null;
        }
    }

    @Override
    public double nearest(double value) {
        assert Checks.check(Double.isFinite(value));

        if (this.values.length == 0) {
            // Negative infinity means "no value". It is the only result for an empty series.
            return -1.0D / 0.0;
        } else {
            int v = Arrays.binarySearch(this.values, value);
            assert Checks.check(v < this.values.length);

            if (v >= 0) {
                return this.values[v];
            } else {
                assert Checks.check(v < 0);

                // Recovers the insertion point from binarySearch's encoding -(insertionPoint) - 1;
                // for example, -3 gives 2.
                int insertionPoint = -1 * (v + 1);
                if (insertionPoint == this.values.length) {
                    return this.values[insertionPoint - 1];
                } else if (insertionPoint == 0) {
                    return this.values[0];
                } else {
                    double below = this.values[insertionPoint - 1];
                    double above = this.values[insertionPoint];
                    // With values [1, 3, 7] and input 4, below is 3 at distance 1 and above is 7
                    // at distance 3, so 3 is returned. On an exact tie, above wins because the
                    // comparison is strict.
                    return Math.abs(below - value) < Math.abs(above - value) ? below : above;
                }
            }
        }
    }

    @Override
    public double ceiling(double value) {
        assert Checks.check(Double.isFinite(value));

        int v = Arrays.binarySearch(this.values, value);
        assert Checks.check(v < this.values.length);

        if (v >= 0) {
            return this.values[v];
        } else {
            int insertionPoint = -1 * (v + 1);
            if (insertionPoint < this.values.length) {
                return this.values[insertionPoint];
            } else {
                return -1.0D / 0.0;
            }
        }
    }

    @Override
    public double higher(double value) {
        assert Checks.check(Double.isFinite(value));

        int v = Arrays.binarySearch(this.values, value);
        assert Checks.check(v < this.values.length);

        // This is true for an exact match on the last element. It is also true for an empty array,
        // because binarySearch then returns -1, which equals length - 1.
        if (v == this.values.length - 1) {
            return -1.0D / 0.0;
        } else {
            assert Checks.check(v + 1 < this.values.length);

            if (v >= 0) {
                return this.values[v + 1];
            } else {
                int insertionPoint = -1 * (v + 1);
                if (insertionPoint < this.values.length) {
                    return this.values[insertionPoint];
                } else {
                    return -1.0D / 0.0;
                }
            }
        }
    }

    @Override
    public double floor(double value) {
        assert Checks.check(Double.isFinite(value));

        int v = Arrays.binarySearch(this.values, value);
        assert Checks.check(v < this.values.length);

        if (v >= 0) {
            return this.values[v];
        } else {
            int insertionPoint = -1 * (v + 1);
            // Insertion point 0 means every value is greater than the input, which includes the
            // empty case.
            if (insertionPoint > 0) {
                return this.values[insertionPoint - 1];
            } else {
                return -1.0D / 0.0;
            }
        }
    }

    @Override
    public double lower(double value) {
        assert Checks.check(Double.isFinite(value));

        int v = Arrays.binarySearch(this.values, value);
        // An exact match at index 0 leaves nothing strictly lower.
        if (v > 0) {
            return this.values[v - 1];
        } else if (v == 0) {
            return -1.0D / 0.0;
        } else {
            assert Checks.check(v < 0);

            int insertionPoint = -1 * (v + 1);
            if (insertionPoint > 0) {
                return this.values[insertionPoint - 1];
            } else {
                return -1.0D / 0.0;
            }
        }
    }

    public double maximum() {
        return this.values.length == 0 ? 0.0D : this.valueAt(this.values.length - 1);
    }

    public double leadingSlope() {
        if (this.size() < 2) {
            return 0.0D;
        } else {
            double first = this.valueAt(0);
            double second = this.valueAt(1);
            // Returns first / (second - first); for example, values 2 and 4 give 1. Equal leading
            // values give 0 instead of dividing by zero.
            return second != first ? first / (second - first) : 0.0D;
        }
    }

    /**
     * Extends the index scale past the last element using the spacing of the final two values,
     * adding the leading ratio as the shift. With [2, 4, 6] and value 8: 1 + 2 + (8 - 6) / (6 - 4)
     * = 4. Fewer than two values yield 0.
     */
    public double fractionalIndex(double value) {
        if (this.size() < 2) {
            return 0.0D;
        } else {
            assert value >= this.valueAt(this.size() - 1);

            int lastIndex = this.size() - 1;
            double slope = this.leadingSlope();
            double lastIndexValue = (double)(this.size() - 1);
            double previous = this.valueAt(lastIndex - 1);
            double last = this.valueAt(lastIndex);
            assert last > previous;

            return slope + lastIndexValue + (value - last) / (last - previous);
        }
    }

    /**
     * Filtering preserves order, so the result stays sorted; an empty result is allowed.
     */
    public void keepBelow(double limit) {
        ArrayList kept = new ArrayList();
        double[] current = this.values;

        for (double v : current) {
            if (v < limit) {
                kept.add(v);
            }
        }

        this.values = new double[kept.size()];

        for(int i = 0; i < kept.size(); ++i) {
            this.values[i] = (Double)kept.get(i);
        }

        assert Checks.check(this.isSorted());

    }

    public double valueAt(int index) {
        return this.values[index];
    }

    public int size() {
        return this.values.length;
    }

    /**
     * Returns the live array, not a copy.
     */
    public double[] getValues() {
        return this.values;
    }

    /**
     * Always returns true. The actual order check runs only inside the assertion, so it takes
     * effect only when assertions are enabled.
     */
    public boolean isSorted() {
        assert Checks.check(ArrayUtil.isSortedDoubles(this.values));

        return true;
    }
}
