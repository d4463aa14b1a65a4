package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.DocumentObject;

/**
 * A data record of a curve: the times of its points, their values (intensities), and a search tree over the values.
 * The record is complete once created ({@link #completeCreation()}).
 */
public abstract class CurveData extends DocumentObject {

   protected CurveData() {
   }

   protected void setData(final DoubleArrays times, final DoubleArrays values, final DoubleArrays tree) {
      assert Checks.check(!creationComplete);
      assert Checks.check(times.size() == values.size());
      onsetTimes = times;
      onsetIntensities = values;
      onsetIntensitiesTree = tree;
   }

   public DoubleArrays getOnsetTimes() {
      return onsetTimes;
   }

   public DoubleArrays getOnsetIntensities() {
      return onsetIntensities;
   }

   public DoubleArrays getOnsetIntensitiesTree() {
      return onsetIntensitiesTree;
   }

   /** The times of the points. */
   public DoubleArrays getTimes() {
      return onsetTimes;
   }

   /** The values of the points. */
   public DoubleArrays getValues() {
      return onsetIntensities;
   }

   /** The times of the points under the name the waveform views use (the onsets' positions). */
   public DoubleArrays getPositions() {
      return getTimes();
   }

   /** The values of the points under the name the waveform views use (the onsets' strengths). */
   public DoubleArrays getStrengths() {
      return getValues();
   }

   /** The time of the point nearest to the time, or -1 when there is none. */
   public double findNearest(final double time) {
      if (onsetTimes == null || onsetTimes.size() == 0) {
         return -1.0;
      }
      final double[] times = onsetTimes.toArray();
      int index = java.util.Arrays.binarySearch(times, time);
      if (index >= 0) {
         return times[index];
      }
      index = -index - 1;
      if (index == 0) {
         return times[0];
      }
      if (index >= times.length) {
         return times[times.length - 1];
      }
      return time - times[index - 1] <= times[index] - time ? times[index - 1] : times[index];
   }

   /** Marks the record as complete: its data no longer changes. */
   public void completeCreation() {
      assert Checks.check(onsetTimes != null && onsetIntensities != null);
      creationComplete = true;
   }

   public boolean isCreationComplete() {
      return creationComplete;
   }

   DoubleArrays onsetTimes;
   DoubleArrays onsetIntensities;
   DoubleArrays onsetIntensitiesTree;
   private boolean creationComplete;
}
