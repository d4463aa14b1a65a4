/*
 * Stores a time series of values together with a max tree built over the values. fromPoints (which
 * needs a non-empty point set) and fromCurve both extract time and value arrays and pass them to
 * fromArrays, which runs init and then completeCreation. init requires two arrays of equal length,
 * builds the tree from the values and hands all three arrays to setData. sameAs and query use only
 * the stored times and values.
 */
package com.drarovan.flt.document.core.master;

import java.util.Arrays;

import com.drarovan.flt.document.core.iface.SampleCurveView;

import unnamed.Assertions;
import unnamed.CollectionUtils;
import unnamed.PointSet;
import unnamed.SampleSpectrum;
import unnamed.TimedPoint;
import unnamed.ValuedPoint;

public final class MaxSegmentTree extends CurveData implements SampleCurveView, com.drarovan.flt.document.core.iface.OnsetData {
   static final boolean assertionsDisabled = !MaxSegmentTree.class.desiredAssertionStatus();

   public static MaxSegmentTree fromPoints(PointSet points) {
      if (!assertionsDisabled && !Assertions.check(points.getPointCount() > 0)) {
         throw new AssertionError();
      } else {
         return fromArrays(points.getPoints().stream().mapToDouble(TimedPoint::getTime).toArray(), points.getPoints().stream().mapToDouble(ValuedPoint::getValue).toArray());
      }
   }

   public static MaxSegmentTree fromCurve(SampleSpectrum spec) {
      return fromArrays(Arrays.stream(spec.getTimes()).toArray(), Arrays.stream(spec.getWeights()).toArray());
   }

   public static MaxSegmentTree fromArrays(double[] times, double[] values) {
      MaxSegmentTree segmentTree = new MaxSegmentTree();
      segmentTree.init(times, values);
      segmentTree.completeCreation();

      if (!assertionsDisabled && !Checks.check(segmentTree.isCreationComplete())) {
         throw new AssertionError();
      } else {
         return segmentTree;
      }
   }

   protected MaxSegmentTree() {
   }

   protected void init(double[] times, double[] values) {
      if (!assertionsDisabled && !Assertions.check(times != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Assertions.check(values != null)) {
         throw new AssertionError();
      } else if (!assertionsDisabled && !Assertions.check(times.length == values.length)) {
         throw new AssertionError();
      } else {
         double[] tree = buildTree(values);
         this.setData(DoubleArrays.wrap(times), DoubleArrays.wrap(values), DoubleArrays.wrap(tree));
      }
   }

   /**
    * Only the times and values are compared; the tree is left out.
    */
   public boolean sameAs(MaxSegmentTree other) {
      return this.onsetTimes.getContent().isSameAs(other.getTimes().getContent()) && this.onsetIntensities.getContent().isSameAs(other.getValues().getContent());
   }

   /**
    * Returns the stored time at the index CollectionUtils.nearestIndex gives for time, or -1.0
    * when that index is -1.
    */
   public double query(final double time) {
      final double[] times = this.onsetTimes.toArray();
      final int i = CollectionUtils.nearestIndex(times, time);

      if (i != -1) {
         return times[i];
      } else {
         return -1.0;
      }
   }

   // Max tree over the values; leaves start at n1 and are padded to a power of two with -1.
   private static double[] buildTree(final double[] arr) {
      final int n = arr.length;
      if (n == 0) {
         return new double[0];
      }

      // n1 is the smallest power of two not below n: n = 5 gives highestOneBit(4) << 1 = 8, n = 4
      // gives 4, and n = 1 is special-cased to 1.
      final int n1 = n == 1 ? 1 : Integer.highestOneBit(n - 1) << 1;
      final double[] tree = new double[2 * n1];

      System.arraycopy(arr, 0, tree, n1, n);
      // For n = 5 the padded leaves are slots 13 to 15 of the 16-slot array.
      Arrays.fill(tree, n1 + n, 2 * n1, -1.0);

      // Parents are filled bottom-up, so tree[1] ends up holding the overall max and index 0 stays
      // unused; with n = 1 the loop never runs and tree[1] is the single value.
      for (int i = n1 - 1; i >= 1; i--) {
         tree[i] = Math.max(tree[2 * i], tree[2 * i + 1]);
      }

      return tree;
   }
}
