package unnamed;

/**
 * Helpers for arrays.
 */
public final class ArrayUtil {

    private ArrayUtil() {
    }

    /**
     * @return Whether the values are in ascending order (equal neighbours allowed)
     */
    public static boolean isSortedDoubles(final double[] values) {
        for (int i = 1; i < values.length; i++) {
            if (values[i] < values[i - 1]) {
                return false;
            }
        }
        return true;
    }
}
