package com.drarovan.flt.document.core.master;

import java.util.Arrays;

import com.drarovan.ramona.core.DocumentObject;

import unnamed.ContextAccess;

/**
 * A document object holding an array of doubles (analysis results: onset times, intensities, series columns).
 */
public final class DoubleArrays extends DocumentObject {

   DoubleArrays() {
      this(new double[0]);
   }

   private DoubleArrays(final double[] values) {
      this.values = values;
   }

   /** An object holding the given array itself (not a copy). */
   public static DoubleArrays wrap(final double[] values) {
      return new DoubleArrays(values == null ? new double[0] : values);
   }

   /** An object holding a copy of the given values. */
   public static DoubleArrays of(final double... values) {
      return new DoubleArrays(values == null ? new double[0] : values.clone());
   }

   @Override
   public ContextAccess getContextAccess() {
      return DoubleArraysClass.INSTANCE;
   }

   /** The values (the array itself; do not change it). */
   public double[] values() {
      return values;
   }

   /** The values as a content that can be compared with another one. */
   public record Content(double[] values) {

      public boolean isSameAs(final Content other) {
         return other != null && Arrays.equals(values, other.values);
      }
   }

   public Content getContent() {
      return new Content(values);
   }

   public double[] toArray() {
      return values.clone();
   }

   public int size() {
      return values.length;
   }

   public double get(final int index) {
      return values[index];
   }

   void setValues(final double[] newValues) {
      values = newValues == null ? new double[0] : newValues;
   }

   /** A checksum of some values: equal arrays have matching checksums. */
   public record Checksum(int length, long hash) {

      public boolean matches(final Checksum other) {
         return other != null && length == other.length && hash == other.hash;
      }
   }

   public Checksum checksum() {
      long hash = 1125899906842597L;
      for (final double value : values) {
         hash = 31 * hash + Double.doubleToLongBits(value);
      }
      return new Checksum(values.length, hash);
   }

   @Override
   public boolean equals(final Object other) {
      return other instanceof DoubleArrays that && Arrays.equals(values, that.values);
   }

   @Override
   public int hashCode() {
      return Arrays.hashCode(values);
   }

   private double[] values;
}
