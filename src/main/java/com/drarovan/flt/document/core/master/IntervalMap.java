/*
 * Keeps, for each key, a sorted list of non-overlapping numeric intervals, each flagged complete
 * or not, and reconciles overlaps on every add. add finds the insertion point by binary search,
 * then trims, extends or drops neighbours so that where intervals clash a complete one generally
 * wins over an incomplete one. The map is created lazily by the first add, so get, keys, contains
 * and equality treat a null map as empty. Subclasses supply the concrete intervals through
 * createInterval, which both add and getMerged call.
 */
package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.drarovan.base.geom.DoubleRange;

import unnamed.Assertions6;

public abstract class IntervalMap {
   /**
    * Maps each key to its own ArrayList of intervals; stays null until the first add.
    */
   private Map intervalsByKey;
   /**
    * Largest list size any key has reached; lists can shrink later, but this value only grows.
    */
   private int maxSize;

   /**
    * Requires start < end, checked only by an assert.
    */
   public void add(final Object key, final double start, final double end, final boolean complete) {
      assert Assertions6.check(start < end);

      if (this.intervalsByKey == null) {
         this.intervalsByKey = new HashMap();
      }
      final List<Interval> list = (List<Interval>)this.intervalsByKey.computeIfAbsent(key, k -> new ArrayList<Interval>(3));
      final Interval interval = this.createInterval(key, start, end, complete);
      int index = Collections.binarySearch(list, interval, Interval.COMPARATOR);
      if (index < 0) {
         // A miss yields -(insertionPoint) - 1, so this recovers the insertion point.
         index = -index - 1;
      }
      assert Assertions6.check(index >= 0 && index <= list.size());
      // trim or extend the neighbours so that the sorted list stays free of overlaps
      int insert = 1;
      if (index > 0) {
         final Interval previous = list.get(index - 1);
         assert Assertions6.check(previous.getStart() < start);
         // The new interval adds nothing when previous already reaches past its end, unless the
         // new one is complete and previous is not.
         if (previous.getEnd() >= end && (!complete || previous.isComplete())) {
            insert = 0;
         }
         else if (previous.getEnd() > start) {
            // Example: previous [0,4) incomplete and new [2,6) complete gives previous [0,2), and
            // the new interval is inserted after it.
            if (!previous.isComplete() && complete) {
               previous.end = start;
            }
            else {
               // Otherwise previous absorbs the new range: complete [0,4) plus [2,6) becomes
               // [0,6), and the later intervals it now reaches are removed or have their start
               // pushed to end.
               previous.end = end;
               insert = 0;
               while (index < list.size() && list.get(index).getStart() < end) {
                  final Interval following = list.get(index);
                  if (following.getEnd() > end) {
                     if (following.isComplete() && !previous.isComplete()) {
                        previous.end = following.start;
                     }
                     else {
                        following.start = end;
                     }
                     break;
                  }
                  list.remove(index);
               }
            }
         }
      }
      if (insert != 0 && index < list.size()) {
         final Interval next = list.get(index);
         assert Assertions6.check(start <= next.getStart());
         // The assert above makes this a same-start test, so a new interval that starts with next
         // and ends no later is dropped, whatever the flags.
         if (start >= next.getStart() && end <= next.getEnd()) {
            insert = 0;
         }
      }
      if (insert != 0) {
         // Removes every following interval that the new one fully covers.
         while (index < list.size()) {
            final Interval covered = list.get(index);
            assert Assertions6.check(start <= covered.getStart());
            if (!(end >= covered.getEnd())) {
               break;
            }
            list.remove(index);
         }
         if (index < list.size()) {
            final Interval overlapping = list.get(index);
            assert Assertions6.check(end < overlapping.getEnd());
            if (overlapping.getStart() < end) {
               // A partly overlapping complete neighbour keeps its range and the incomplete new
               // interval is shortened; otherwise the neighbour's start moves to end.
               if (overlapping.isComplete() && !complete) {
                  interval.end = overlapping.start;
               }
               else {
                  overlapping.start = end;
               }
            }
            list.add(index, interval);
         }
         else {
            list.add(interval);
         }
      }
      this.maxSize = Math.max(list.size(), this.maxSize);
      assert Assertions6.check(this.isValid(list));
   }

   /**
    * Returns the flag of the first interval that covers the whole range, or false when none does.
    */
   public boolean contains(final Object key, final DoubleRange range) {
      final List<Interval> list = this.intervalsByKey == null ? null : (List<Interval>)this.intervalsByKey.get(key);
      if (list != null) {
         for (final Interval interval : list) {
            if (interval.getStart() <= range.getStart() && interval.getEnd() >= range.getEnd()) {
               return interval.isComplete();
            }
         }
      }
      return false;
   }

   protected abstract Interval createInterval(Object p0, double p1, double p2, boolean p3);

   public List get(final Object key) {
      if (this.intervalsByKey == null) {
         return List.of();
      }
      final List list = (List)this.intervalsByKey.get(key);
      if (list == null) {
         return List.of();
      }
      assert Assertions6.check(this.isValid(list));
      // A read-only view of the live list, so later adds show through it.
      return Collections.unmodifiableList((List<?>)list);
   }

   // joins intervals that touch end to start into single complete ones
   public List getMerged(final Object key) {
      final List<Interval> intervals = (List<Interval>)this.get(key);
      // Fewer than two intervals return the unmerged view with its own flags, while every merged
      // result is marked complete.
      if (intervals.size() < 2) {
         return intervals;
      }
      final List merged = new ArrayList(intervals.size());
      for (int i = 0; i < intervals.size(); ++i) {
         final Interval first = intervals.get(i);
         final double start = first.getStart();
         double end = first.getEnd();
         while (i + 1 < intervals.size()) {
            final Interval next = intervals.get(i + 1);
            // Joins only on exact double equality; for example [0,2),[2,5),[6,7) yields
            // [0,5),[6,7).
            if (next.getStart() != end) {
               break;
            }
            end = next.getEnd();
            ++i;
         }
         merged.add(this.createInterval(key, start, end, true));
      }
      assert Assertions6.check(this.isValid(merged));
      return merged;
   }

   /**
    * The checks are done by asserts, so this returns true whenever it finishes; it is only called
    * inside assert statements.
    */
   private boolean isValid(final List list) {
      Interval previous = null;
      for (final Interval interval : (List<Interval>)list) {
         assert Assertions6.check(interval != null);
         assert Assertions6.check(interval.getStart() < interval.getEnd());
         assert previous == null || Assertions6.check(interval.getStart() >= previous.getEnd());
         previous = interval;
      }
      return true;
   }

   @Override
   public int hashCode() {
      final int prime = 31;
      int hashCode = 1;
      // Only the key map feeds the hash, matching equals, which also requires the same runtime
      // class.
      hashCode = 31 * hashCode + ((this.intervalsByKey == null) ? 0 : this.intervalsByKey.hashCode());
      return hashCode;
   }

   @Override
   public boolean equals(final Object o) {
      if (this == o) {
         return true;
      }
      if (o == null) {
         return false;
      }
      if (this.getClass() != o.getClass()) {
         return false;
      }
      final IntervalMap intervalMap = (IntervalMap)o;
      if (this.intervalsByKey == null) {
         if (intervalMap.intervalsByKey != null) {
            return false;
         }
      }
      else if (!this.intervalsByKey.equals(intervalMap.intervalsByKey)) {
         return false;
      }
      return true;
   }

   public int getMaxSize() {
      return this.maxSize;
   }

   public Set keys() {
      // The HashMap's live key set, not a copy.
      return (this.intervalsByKey == null) ? Set.of() : this.intervalsByKey.keySet();
   }
}
