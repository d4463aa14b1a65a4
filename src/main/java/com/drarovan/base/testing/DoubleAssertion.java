package com.drarovan.base.testing;

/** A number with a fraction that a test checks. */
public class DoubleAssertion extends Assertion
{
   public DoubleAssertion(final ChoiceValue node, final double value, final String expression)
   {
      super(node, expression + " (" + value + ")", false);
      this.value = value;
   }

   public DoubleAssertion(final ChoiceValue node, final double value)
   {
      super(node, String.valueOf(value), true);
      this.value = value;
   }

   public DoubleAssertion isEqualTo(final double expected)
   {
      check(description + " == " + expected, Double.compare(value, expected) == 0, String.valueOf(value),
         String.valueOf(expected));
      return this;
   }

   /** Equal when rounded to the given number of decimal places. */
   public DoubleAssertion isCloseTo(final double expected, final int decimalPlaces)
   {
      final double tolerance = 0.5 * Math.pow(10.0, -decimalPlaces);
      check(description + " ~= " + expected, Math.abs(value - expected) <= tolerance, String.valueOf(value),
         String.valueOf(expected));
      return this;
   }

   /** Within the given distance of the expected value. */
   public DoubleAssertion isWithin(final double expected, final double distance)
   {
      check(description + " within " + distance + " of " + expected, Math.abs(value - expected) <= distance,
         String.valueOf(value), String.valueOf(expected));
      return this;
   }

   private final double value;
}
