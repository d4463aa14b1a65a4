package com.drarovan.flt.app.testing;

import com.drarovan.base.async.FutureResult;

import java.util.concurrent.TimeUnit;

import unnamed.AudioRecorder;
import unnamed.EventSink;

/**
 * The transport of a project as an in-app test drives it: recording on or off, the tempo, and playing a range of the
 * arrangement (which, with recording on, records the armed audio tracks through the engine).
 */
public class TestTransport
{
   /** How long playing a range may take beyond its own length. */
   public static final long PLAY_TIMEOUT_SECONDS = 60;

   public TestTransport(final DrarovanStudioTest test, final TestProject project)
   {
      this.test = test;
      this.project = project;
   }

   public void setRecording(final boolean recording)
   {
      test.exec(() -> document().setRecording(recording));
   }

   /** Where the transport stands: the tempo it plays at. */
   public Position getPosition()
   {
      return new Position(test.get(() -> AudioRecorder.getTempo(document())));
   }

   /**
    * Plays the range from start to stop (beats) once and waits until the engine is through it; with recording on,
    * the armed audio tracks record it.
    */
   public void setLoopRange(final double start, final double stop)
   {
      final var controller = test.getApplication().getController();
      final FutureResult<Object> done = new FutureResult<>();
      test.exec(() -> new AudioRecorder((com.drarovan.flt.document.core.master.EventSink)document(),
         controller.getEngine(), controller::asyncExec).record(start, stop, done));
      test.waitForAsyncTask("Play " + start + ".." + stop, done,
         PLAY_TIMEOUT_SECONDS + (long)Math.ceil(stop - start), TimeUnit.SECONDS);
   }

   private EventSink document()
   {
      return (EventSink)project.getDocument();
   }

   /** A position of the transport: the tempo there. */
   public static final class Position
   {
      Position(final double bpm)
      {
         this.bpm = bpm;
      }

      /** The tempo, in beats per minute. */
      public double manualBpm()
      {
         return bpm;
      }

      private final double bpm;
   }

   private final DrarovanStudioTest test;
   private final TestProject project;
}
