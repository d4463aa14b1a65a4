/*
 * Adds integer accessors for a minimum and a maximum bound to RangeBase.
 */
package unnamed;

public interface Ranged extends RangeBase {
    int getMin();

    int getMax();
}
