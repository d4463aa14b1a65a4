package com.drarovan.base.testing;

import unnamed.CheckResult;
import unnamed.Severity;

/**
 * A value that a test checks, with the text that describes it: the checks of subclasses ({@code isEqualTo}, ...)
 * record a failed check of the test where they do not hold. {@link #invert} turns the following checks into
 * their negation.
 */
public abstract class Assertion
{
   protected Assertion(final ChoiceValue node, final String description, final boolean literal)
   {
      this.node = node;
      this.description = description;
      this.literal = literal;
   }

   public Assertion invert()
   {
      negated = !negated;
      return this;
   }

   /** Records a failed check where {@code pass} (negated where this is inverted) does not hold; returns whether it held. */
   protected boolean check(final String what, final boolean pass, final String actual, final String expected)
   {
      final boolean holds = negated != pass;
      if(!holds)
      {
         node.addCheck(new CheckResult(Severity.ERROR, "Check failed: " + (negated ? "not " : "") + what
            + " (actual: " + actual + ", expected: " + (negated ? "not " : "") + expected + ")", null, false));
      }
      return holds;
   }

   protected final ChoiceValue node;
   protected final String description;
   private final boolean literal;
   private boolean negated;
}
