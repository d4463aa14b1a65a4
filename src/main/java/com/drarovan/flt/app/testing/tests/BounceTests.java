package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.async.FutureResult;
import com.drarovan.base.testing.Test;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestProject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import unnamed.BounceContext;
import unnamed.EventSink;
import unnamed.SampleClip;

/**
 * The bounce tests, run on each place a bounce can be made from (the subclass makes the bounce request): a range of
 * an empty project is rendered into an audio file as long as the range at the project's tempo, with the exporter's
 * audio settings, and silent.
 */
public abstract class BounceTests extends DrarovanStudioIntegrationTest
{
   /** How long a bounce may take. */
   public static final long BOUNCE_TIMEOUT_SECONDS = 60;

   /** The request to bounce the range, from start for length beats, into the file. */
   protected abstract SampleClip createBounceRequest(BounceContext bounceContext, double start, double length,
      File resultFile);

   @Test
   public void testBounceFromStart() throws IOException
   {
      testBounce(0.0, 4.0);
   }

   @Test
   public void testBounceFromOffset() throws IOException
   {
      // Starts inside the project and uses a length that is not a whole number of beats.
      testBounce(2.0, 1.5);
   }

   @Test
   public void testBounceAtOtherTempo() throws IOException
   {
      final TestProject project = createTestProject(8, 0);
      // The tempo changes before the bounce, so the file's length follows it: 3 beats at 90 bpm
      // last 2 seconds.
      exec(() -> ((EventSink)project.getDocument()).setProperty("tempo", 90.0));
      testBounce(project, 1.0, 3.0);
   }

   private void testBounce(final double start, final double length) throws IOException
   {
      testBounce(createTestProject(8, 0), start, length);
   }

   private void testBounce(final TestProject project, final double start, final double length) throws IOException
   {
      final BounceContext context = new BounceContext((EventSink)project.getDocument(),
         getApplication().getController().getEngine());
      final File file = File.createTempFile(getClass().getSimpleName(), ".wav");
      try
      {
         final SampleClip request = createBounceRequest(context, start, length, file);
         check("bounce start", request.getStart()).isEqualTo(start);
         // The request may round the length, so only closeness is checked.
         check("bounce length", request.getLength()).isCloseTo(length, 5);
         final FutureResult<Object> done = new FutureResult<>();
         context.bounce(request, done);
         // Waits at most BOUNCE_TIMEOUT_SECONDS, and the bounce must report the file it was given.
         check("bounced file", waitForAsyncTask("Bounce " + file, done, BOUNCE_TIMEOUT_SECONDS, TimeUnit.SECONDS))
            .isEqualTo(file);
         // The expected length converts beats to seconds at the project's tempo.
         checkAudioFile(file, context, context.toSeconds(length));
      }
      finally
      {
         // Runs even when a check fails, so no temporary file or open project is left behind.
         file.delete();
         project.close();
      }
   }

   /** Checks that the file holds the seconds of silence written with the exporter's settings. */
   private void checkAudioFile(final File file, final BounceContext context, final double seconds) throws IOException
   {
      final BounceContext.Settings settings = context.getProject().getExporter().getSettings();
      try(AudioInputStream stream = AudioSystem.getAudioInputStream(file))
      {
         final AudioFormat format = stream.getFormat();
         check("sample rate", format.getSampleRate()).isEqualTo(settings.getSampleRate());
         check("channels", format.getChannels()).isEqualTo(settings.getChannelCount());
         check("bits", format.getSampleSizeInBits()).isEqualTo(settings.getBitDepth());
         // For example, 2 seconds at 44100 Hz must be 88200 frames.
         check("frames", stream.getFrameLength()).isEqualTo(Math.round(seconds * settings.getSampleRate()));
         final byte[] data = stream.readAllBytes();
         boolean silent = true;
         // Any nonzero byte makes the file fail the silence check.
         for(final byte b : data)
            silent &= b == 0;
         check("empty project renders silence", silent);
      }
      catch(UnsupportedAudioFileException e)
      {
         fail("Bounced file " + file + " is no audio file", e);
      }
   }
}
