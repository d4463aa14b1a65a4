package com.drarovan.flt.app.testing;

import unnamed.AudioRecorder;
import unnamed.EventSink;

/** The cue markers of a project's arrangement as an in-app test drives them: the loop region and the loop switch. */
public class TestCueMarkers
{
   public TestCueMarkers(final DrarovanStudioTest test, final TestProject project)
   {
      this.test = test;
      this.project = project;
   }

   public LoopRegion loopRegion()
   {
      return new LoopRegion();
   }

   public void setLoopEnabled(final boolean enabled)
   {
      test.exec(() -> document().setProperty(AudioRecorder.LOOP_ENABLED, enabled));
   }

   private EventSink document()
   {
      return (EventSink)project.getDocument();
   }

   /** The loop region of the arrangement (beats). */
   public final class LoopRegion
   {
      public void setStart(final double start)
      {
         test.exec(() -> document().setProperty(AudioRecorder.LOOP_START, start));
      }

      public void setEnd(final double end)
      {
         test.exec(() -> document().setProperty(AudioRecorder.LOOP_END, end));
      }
   }

   private final DrarovanStudioTest test;
   private final TestProject project;
}
