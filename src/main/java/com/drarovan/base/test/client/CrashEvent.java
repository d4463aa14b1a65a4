package com.drarovan.base.test.client;

import unnamed.ErrorText;

/** That the connection to the server failed while a test ran (the application crashed or went away). */
public final class CrashEvent
{
   public CrashEvent(final TestRun test, final Throwable cause)
   {
      this.test = test;
      this.cause = cause;
   }

   public TestRun test()
   {
      return test;
   }

   public Throwable cause()
   {
      return cause;
   }

   public String describe()
   {
      return "the connection to the application was lost while " + test.path() + " ran ("
         + ErrorText.describe(cause) + ")";
   }

   @Override
   public String toString()
   {
      return describe();
   }

   private final TestRun test;
   private final Throwable cause;
}
