/*
 * Wraps one value for a test to check. Each check builds its text from the description set in the
 * constructor and passes the outcome to the inherited check. That method records a failure on the
 * test node and applies any earlier invert. Each check returns this, so calls chain as in
 * check(x).isNotNull().isEqualTo(y).
 */
package com.drarovan.base.testing;

import java.io.File;
import java.util.Objects;

import unnamed.CursorData;

/** A value that a test checks. */
public class ObjectAssertion extends Assertion
{
   public ObjectAssertion(final ChoiceValue node, final Object value, final String expression)
   {
      super(node, expression + " (" + value + ")", false);
      this.value = value;
   }

   public ObjectAssertion(final ChoiceValue node, final Object value)
   {
      super(node, String.valueOf(value), true);
      this.value = value;
   }

   public ObjectAssertion isNotNull()
   {
      check(description + " != null", value != null, String.valueOf(value), "a value");
      return this;
   }

   public ObjectAssertion isEqualTo(final Object expected)
   {
      check(description + " equals " + expected, Objects.equals(value, expected), String.valueOf(value),
         String.valueOf(expected));
      return this;
   }

   /** For a file (or file reference): that it exists. */
   public ObjectAssertion exists()
   {
      // A File is asked directly and a CursorData answers through its own exists, while any other
      // value, null included, counts as not existing.
      final boolean exists = value instanceof File file ? file.exists()
         : value instanceof CursorData data && data.exists();
      check(description + " exists", exists, String.valueOf(value), "an existing file");
      return this;
   }

   private final Object value;
}
