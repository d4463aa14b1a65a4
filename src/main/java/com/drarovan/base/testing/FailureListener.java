package com.drarovan.base.testing;

import unnamed.CheckResult;

/** Thrown to end a test at a critical failed check: the test runner catches it and the test goes on no further. */
public class FailureListener extends RuntimeException
{
   public FailureListener(final ChoiceValue testNode, final CheckResult check)
   {
      super(check.getMessage(), check.getException());
      this.testNode = testNode;
      this.check = check;
   }

   public ChoiceValue getTestNode()
   {
      return testNode;
   }

   private final transient ChoiceValue testNode;
   private final transient CheckResult check;
}
