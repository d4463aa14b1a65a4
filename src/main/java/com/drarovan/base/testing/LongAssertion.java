/*
 * Wraps a long value for chained checks: each comparison works out pass or fail, passes a message
 * and the actual and expected text to the inherited check, and returns the same object.
 */
package com.drarovan.base.testing;

public class LongAssertion extends Assertion
{

   public LongAssertion(ChoiceValue node, long value, String expression)
   {
      // For expression "count" and value 5, the description becomes "count (5)".
      super(node, (new StringBuilder()).append(expression).append(" (").append(value).append(")").toString(), false);
      this.value = value;
   }

   public LongAssertion(ChoiceValue node, long value)
   {
      // Without an expression, the description is just the number, for example "5".
      super(node, String.valueOf(value), true);
      this.value = value;
   }

   public LongAssertion negate()
   {
      return (LongAssertion)super.invert();
   }

   public LongAssertion isEqualTo(long expected)
   {
      boolean pass = value == expected;
      // With that description and expected 7, the message is "count (5) == 7" and pass is false.
      check((new StringBuilder()).append(description).append(" == ").append(expected).toString(), pass, String.valueOf(value), String.valueOf(expected));
      return this;
   }

   public LongAssertion isGreaterThan(long expected)
   {
      boolean pass = value > expected;
      // Strictly greater, so a value equal to expected fails.
      check((new StringBuilder()).append(description).append(" > ").append(expected).toString(), pass, String.valueOf(value), String.valueOf(expected));
      return this;
   }

   @Override
   public Assertion invert()
   {
      return negate();
   }

   private final long value;
}
