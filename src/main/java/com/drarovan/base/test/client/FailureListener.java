package com.drarovan.base.test.client;

import unnamed.AssertionMessage;

/** Decides whether a failed assertion that the server reports fails the test. */
public interface FailureListener
{
   /** Every failed assertion fails the test. */
   FailureListener DEFAULT = message -> true;

   boolean shouldTreatAssertionAsError(AssertionMessage message);
}
