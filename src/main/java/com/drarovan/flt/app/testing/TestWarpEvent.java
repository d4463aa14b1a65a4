package com.drarovan.flt.app.testing;

import unnamed.Breakpoint;

/** A warp marker of an audio event as an in-app test reads it: where it lies (beats) and the audio time it pins. */
public class TestWarpEvent
{
   public TestWarpEvent(final DrarovanStudioTest test, final Breakpoint marker)
   {
      assert test != null && marker != null;
      this.test = test;
      this.marker = marker;
   }

   /** Where the marker lies in the event, in beats. */
   public double ensureAnalyzedBpmAvailable()
   {
      return test.get(marker::getTime);
   }

   /** The time in the audio (seconds) that the marker pins to its beat. */
   public double manualBpm()
   {
      return test.get(marker::getMeasure);
   }

   @Override
   public String toString()
   {
      return "TestWarpEvent[" + marker + "]";
   }

   private final DrarovanStudioTest test;
   private final Breakpoint marker;
}
