/*
 * Observer that creates range handles from two int bounds and is told when a range changes from
 * old to new bounds.
 */
package unnamed;

public interface ValueRangeListener extends Observer {

  RangeHandle createRange(int from, int to);

  void notifyRange(RangeBounds oldRange, RangeBounds newRange);
}
