package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.Test;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEvent;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.app.testing.TestWarpEvent;

import java.io.File;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import unnamed.TrackKind;

/**
 * The audio recording tests, run on each place audio can be recorded to (the subclass turns recording on and finds
 * the recorded clip): an armed audio track takes another track's output while the transport plays a range; the take
 * becomes a clip over the range with one audio event, warped so that its file's seconds meet the beats recorded.
 */
public abstract class AudioRecordingTests extends DrarovanStudioIntegrationTest
{
   /** Turns recording on for the track, the way the place under test records. */
   protected abstract void beforeRecording(TestProject project, TestTrack track);

   /** The clip that recording made on the track. */
   protected abstract TestAudioNoteClipEvent getRecordedClip(TestTrack track);

   @Test
   public void testRecordingAudio() throws IOException
   {
      // The take is checked to start at the start of the range, so the range set below must begin
      // at the same beat.
      final TestProject project = createTestProject(8, 0);
      final double bpm = project.transport().getPosition().manualBpm();
      final double start = 1.0;
      final double stop = 5.0;

      final TestTrack source = project.createTrack(TrackKind.AUDIO);
      final TestTrack track = project.createTrack(TrackKind.AUDIO);
      // The armed track records the source track's output; the source stays unarmed, so it must
      // end up with no clip of its own.
      track.getAudioInput().setInput(source.getId());
      track.setArmed(true);
      // Recording is turned on before the range is set, so the whole range is recorded.
      beforeRecording(project, track);
      project.transport().setLoopRange(start, stop);

      final TestAudioNoteClipEvent clip = getRecordedClip(track);
      check("clip start time", clip.ensureAnalyzedBpmAvailable()).isEqualTo(start);
      // The end may miss the range's end by up to one engine block, since recording stops on a
      // block.
      check("clip end time", clip.getEnd()).isWithin(stop, getBlockBeatLength(bpm));
      check("clips of the unarmed track", source.getClips().size()).isEqualTo(0);

      final TestAudioNoteEvent event = cast(clip.getEventLane(0, 0).get(0), TestAudioNoteEvent.class);
      check("event start", event.ensureAnalyzedBpmAvailable()).isEqualTo(0.0);
      final var warps = event.getWarps();
      // One warp marker sits at the start of the take and one at its end.
      check("warp count", warps.size()).isEqualTo(2);
      final TestWarpEvent last = cast(warps.get(warps.size() - 1), TestWarpEvent.class);
      // The end marker lies at the range's length in beats (5.0 - 1.0 = 4 beats), give or take one
      // block.
      check("last warp position", last.ensureAnalyzedBpmAvailable()).isWithin(stop - start, getBlockBeatLength(bpm));

      final var sample = event.getSampleReference();
      sample.reload();
      // The last marker gives the seconds the file must last and the beats those seconds must
      // meet.
      checkAudioFile(new File(sample.getSource().getFile().getPath()), last.manualBpm(),
         last.ensureAnalyzedBpmAvailable());
      project.close();
   }

   @Test
   public void testUnarmedTrackRecordsNothing()
   {
      final TestProject project = createTestProject(8, 0);
      final TestTrack track = project.createTrack(TrackKind.AUDIO);
      beforeRecording(project, track);
      // Recording is turned on, but the track is unarmed, so playing the range must make no clip.
      track.setArmed(false);
      project.transport().setLoopRange(0.0, 2.0);
      check("clips of the unarmed track", track.getClips().size()).isEqualTo(0);
      project.close();
   }

   /** The beats that one block of the engine lasts at the tempo. */
   protected double getBlockBeatLength(final double bpm)
   {
      final var engine = getApplication().getController().getEngine();
      // For example, 512 frames at 44100 Hz and 120 bpm give 512 / 44100 * 120 / 60, about 0.023
      // beats.
      return engine.getBlockSize() / (double)engine.getSampleRate() * bpm / 60.0;
   }

   /**
    * Checks the recorded file: an audio file lasting the seconds of the warp marker at its end, which at the
    * project's tempo are the beats the marker lies at.
    */
   protected void checkAudioFile(final File file, final double seconds, final double beats) throws IOException
   {
      check(file).exists();
      try(AudioInputStream stream = AudioSystem.getAudioInputStream(file))
      {
         final double rate = stream.getFormat().getFrameRate();
         // The frame count may differ from the marker's seconds by at most one frame.
         check("recorded seconds", stream.getFrameLength() / rate).isWithin(seconds, 1.0 / rate);
         final double bpm = getCurrentProject().transport().getPosition().manualBpm();
         // For example, 2 seconds at 120 bpm are 4 beats; a one-block tolerance allows for a take
         // cut on a block.
         check("recorded beats", seconds * bpm / 60.0).isWithin(beats, getBlockBeatLength(bpm));
      }
      catch(UnsupportedAudioFileException e)
      {
         fail("Recorded file " + file + " is no audio file", e);
      }
   }
}
