/*
 * Static helpers that round doubles to multiples of 2^-20, one over 1048576. Equality, comparison
 * and interpolation all quantize first, so two inputs in the same grid step count as equal.
 */
package unnamed;

public final class FixedPoint20 {
    /**
     * The literal is passed through quantize, so the constant itself lies on the grid.
     */
    public static final double QUANTUM = snapAlias(0.0010416666666666667D);

    public static double quantize(double coefficient) {
        assert NumericChecks.check(!Double.isNaN(coefficient) && !Double.isInfinite(coefficient));

        // Scales by 2^20, rounds to a long, then scales back. For example, 0.1 becomes 104857.6,
        // rounds to 104858 and returns about 0.10000038.
        double coeffAbsolute = Math.round(1048576.0D * coefficient) * 9.5367431640625E-7D + 0.0D;
        assert NumericChecks.check(isQuantized(coeffAbsolute));

        return coeffAbsolute;
    }

    public static boolean isQuantized(double coeff) {
        // NaN always gives false here, because NaN is never equal to itself.
        return coeff == Math.round(1048576.0D * coeff) * 9.5367431640625E-7D;
    }

    public static double quantizeValue(double coeffDiff) {
        return quantize(coeffDiff);
    }

    public static double snap(double value) {
        return quantize(value);
    }

    public static double snapValue(double value) {
        return quantizeValue(value);
    }

    public static double snapAlias(double value) {
        return snap(value);
    }

    public static boolean quantizedEquals(double a, double b) {
        return quantize(a) == quantize(b);
    }

    public static int quantizedCompare(double a, double b) {
        return Double.compare(quantize(a), quantize(b));
    }

    public static double roundToQuarter(double number) {
        // For example, 1.3 becomes 5.2, rounds to 5 and gives 1.25; quarters are multiples of
        // 2^-2, so they also sit on the 2^-20 grid.
        double quartered = Math.round(number * 4.0D) / 4.0D;
        assert NumericChecks.check(isQuantized(quartered));

        return quartered;
    }

    public static boolean isQuarterAligned(double number) {
        return roundToQuarter(number) == number;
    }

    public static double lerp(double startDiff, double ratio, double endDiff) {
        // A ratio of 0 yields endDiff and a ratio of 1 yields startDiff; lerp(2, 0.25, 4) = 4 -
        // 2*0.25 = 3.5.
        return quantize(endDiff + (startDiff - endDiff) * ratio);
    }
}
