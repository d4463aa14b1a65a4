/*
 * Runs the shared audio-recording tests against the arranger: recording is switched on in the
 * transport before each take, and the result is the single clip on the track. Three disabled loop
 * cases share testRecordingAudioInLoop. It sets a loop region, routes one audio track into an
 * armed second track, and checks the recorded clip, its warps and the written audio file.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEvent;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.app.testing.TestWarpEvent;

import java.io.File;
import java.io.IOException;

import unnamed.TrackKind;

@TestCategory(category = "Unreliable")
public class ArrangerAudioRecordingTests extends AudioRecordingTests {

   @Override
   protected void beforeRecording(final TestProject project, final TestTrack track) {
      project.transport().setRecording(true);
   }

   @Override
   protected TestAudioNoteClipEvent getRecordedClip(final TestTrack track) {
      final var clips = track.getClips();
      // Fails unless exactly one clip exists, so get(0) is the recording.
      check("clip count", clips.size()).isEqualTo(1);
      return cast(clips.get(0), TestAudioNoteClipEvent.class);
   }

   @TestMethod(enabled = false)
   public void testRecordingAudioInLoop() throws IOException {
      // The three cases differ only in loop start and pass count: 0.0 with one pass, 0.0 with two
      // passes, and 4.0 with one pass.
      this.testRecordingAudioInLoop(0.0, 1);
   }

   @TestMethod(enabled = false)
   public void testRecordingAudioInLoop2() throws IOException {
      this.testRecordingAudioInLoop(0.0, 2);
   }

   @TestMethod(enabled = false)
   public void testRecordingAudioInLoop3() throws IOException {
      this.testRecordingAudioInLoop(4.0, 1);
   }

   private void testRecordingAudioInLoop(final double loopStart, final int loopCount) throws IOException {
      final var project = createTestProject(1, 0);
      project.getTracks();

      final var markers = project.cueMarkers();
      final var loopLength = 4.0;
      final var region = markers.loopRegion();
      region.setStart(loopStart);
      region.setEnd(loopLength);
      markers.setLoopEnabled(true);

      final var transport = project.transport();
      transport.setRecording(true);
      final var bpm = transport.getPosition().manualBpm();

      final var track1 = project.createTrack(TrackKind.AUDIO);
      final var track2 = project.createTrack(TrackKind.AUDIO);
      // Track 2 takes its input from track 1 and is armed, so track 2 receives the recording.
      track2.getAudioInput().setInput(track1.getId());
      track2.setArmed(true);

      // Stop point covers the loop passes plus 2.0: one pass gives 4.0 × 1 + 2.0 = 6.0, two give
      // 10.0.
      final var recordStop = loopLength * loopCount + 2.0;
      transport.setLoopRange(loopStart, recordStop);

      final var recordedEvents = track2.getClips();

      check("clip count", recordedEvents.size()).isEqualTo(1);

      final var eventInSecond = cast(recordedEvents.get(0), TestAudioNoteClipEvent.class);

      // The clip must span one loop length from the loop start, for example 0.0 to 4.0, whatever
      // the pass count.
      check("clip start time", eventInSecond.ensureAnalyzedBpmAvailable()).isEqualTo(loopStart);
      check("clip end time", eventInSecond.getEnd()).isEqualTo(loopStart + loopLength);

      final var recordedEvent = cast(eventInSecond.getEventLane(0, 0).get(0), TestAudioNoteEvent.class);
      final var warps = recordedEvent.getWarps();
      final var warpCount = warps.size();
      check(warpCount).equals(2);

      final var lastWarpEvent = cast(warps.get(warpCount - 1), TestWarpEvent.class);
      final var lastWarpPosition = lastWarpEvent.ensureAnalyzedBpmAvailable();
      final var lastWarpBeatTime = lastWarpEvent.manualBpm();
      // The last warp must fall within one audio block's beat length of the stop point; the block
      // length comes from the bpm read earlier.
      check(lastWarpPosition)
          .isWithin(recordStop, this.getBlockBeatLength(bpm));

      final var sampleFile = recordedEvent.getSampleReference();

      sampleFile.reload();

      // The file is checked against both values of the last warp.
      checkAudioFile(new File(sampleFile.getSource().getFile().getPath()), lastWarpBeatTime, lastWarpPosition);

      project.close();
   }
}
