/*
 * Checks how resizing an arranger audio clip affects the audio event inside it, comparing a clip
 * that has an alias with one that has none. createAliasedAudioClip places a clip at 4.0 with
 * length 8.0 and fills it with a trimmed event through insertTrimmedAudioEvent. It then adds an
 * alias at 24.0 that shares the same content timeline. adjustClipStart and adjustClipDuration
 * drive ClipTimeline.resizeClip inside an undo step. The alias tests expect the sibling's event to
 * stay unchanged, while the control tests expect a clip with no alias to see its event change.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioTest;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEvent;
import com.drarovan.flt.app.testing.TestDetailEditorSelection;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.iface.Location;
import com.drarovan.flt.document.core.master.FileLocation;
import com.drarovan.flt.document.core.master.SampleReference2;
import com.drarovan.flt.document.core.master.SampleSource;

import unnamed.ArrangerClip;
import unnamed.AudioEventData;
import unnamed.ClipFactory;
import unnamed.ClipHandle;
import unnamed.ClipTimeline;
import unnamed.EventSink;
import unnamed.TrackKind;

@TestCategory(category = "Issues")
public class AliasClipResizeTest extends DrarovanStudioTest {

   /**
    * The event is created 12.0 long, trimmed by 2.0 and given duration 8.0 + 2.0, so the checks
    * expect the shared event to read 2.0 for its start and 8.0 for its duration.
    */
   private static final double CLIP_DURATION = 8.;
   private static final double CLIP_START = 4.0;
   private static final double TRIM = 2.0;
   private static final double EVENT_START = TRIM;
   private static final double EVENT_DURATION = 8.;
   private static final double EVENT_CREATED_LENGTH = 12.0;
   private static final double DRAGGED_START = 2.0;
   private static final double SIBLING_START = 24.0;
   private static final double SAMPLE_SECONDS = 16.0;

   @TestMethod
   public void resizingStartOfAliasLeavesSharedContentAlone() {
      final var project = createTestProject(8, 0);
      final var track = createAliasedAudioClip(project);
      final var clip = arrangerClip(track);
      final var sharedEvent = sharedAudioEvent(track);
      // The checks label this value as the event's start; after the trim it must read EVENT_START
      // (2.0), before any resize.
      final var timeBefore = sharedEvent.ensureAnalyzedBpmAvailable();
      check("shared event start before", timeBefore).isCloseTo(EVENT_START, 6);

      // Moves the original clip's start from 4.0 to 2.0 through the start-edge overload of
      // resizeClip.
      adjustClipStart(project, track, clip, DRAGGED_START);

      // The sibling shares the content timeline, so its event must stay where it was.
      check("shared event start after", sharedAudioEvent(track).ensureAnalyzedBpmAvailable()).isCloseTo(timeBefore, 6);
   }

   /**
    * Same setup as createAliasedAudioClip but without the alias, which shows that a start resize
    * does move an unshared event; otherwise the alias test could pass only because resizing never
    * moves events.
    */
   @TestMethod
   public void controlUniqueClipStartDoesMoveItsAudioEvent() {
      final var project = createTestProject(8, 0);
      final var selection = project.detailEditorSelection();
      final var track = project.createTrack(TrackKind.AUDIO);
      final var clip = createAudioNoteClipEvent(CLIP_START, CLIP_DURATION, true);
      track.getClips().add(clip, selection);
      insertTrimmedAudioEvent(clip, selection);
      final var eventBefore = cast(clip.getContent().getLanes().get(0), TestAudioNoteEvent.class)
          .ensureAnalyzedBpmAvailable();

      // The clip is not shared.
      adjustClipStart(project, track, clip, DRAGGED_START);

      // Passes when the value after the resize differs at all from the value before; it does not
      // check by how much.
      check("CONTROL unique clip: audio event moved",
          cast(clip.getContent().getLanes().get(0), TestAudioNoteEvent.class)
              .ensureAnalyzedBpmAvailable() != eventBefore);
      // Checks the value from before the resize, confirming the setup matched the aliased case at
      // 2.0.
      check("CONTROL start before", eventBefore).isCloseTo(EVENT_START, 6);
   }

   @TestMethod
   public void resizingEndOfAliasLeavesSharedContentAlone() {
      final var project = createTestProject(8, 0);
      final var track = createAliasedAudioClip(project);
      final var clip = arrangerClip(track);
      final var sharedEvent = sharedAudioEvent(track);
      final var lengthBefore = sharedEvent.getDuration();
      check("shared event duration before", lengthBefore).isCloseTo(EVENT_DURATION, 6);

      // Lengthens the original clip from 8.0 to 10.0.
      adjustClipDuration(project, track, clip, 10.0);

      // The shared event must keep its length.
      check("shared event duration after", sharedAudioEvent(track).getDuration()).isCloseTo(lengthBefore, 6);
   }

   @TestMethod
   public void controlUniqueClipEndDoesStretchItsAudioEvent() {
      final var project = createTestProject(8, 0);
      final var selection = project.detailEditorSelection();
      final var track = project.createTrack(TrackKind.AUDIO);
      final var clip = createAudioNoteClipEvent(CLIP_START, CLIP_DURATION, true);
      track.getClips().add(clip, selection);
      insertTrimmedAudioEvent(clip, selection);
      final var eventLengthBefore = ownAudioEvent(clip).getDuration();

      // The clip is not shared, so the event really is stretched.
      adjustClipDuration(project, track, clip, 10.0);

      // Passes on any change in duration, with no expected amount.
      check("CONTROL unique clip: audio event stretched", ownAudioEvent(clip).getDuration() != eventLengthBefore);
   }

   // An audio clip with a trimmed audio event and an alias of it on the same track.
   private TestTrack createAliasedAudioClip(final TestProject project) {
      final var selection = project.detailEditorSelection();
      final var track = project.createTrack(TrackKind.AUDIO);
      final var clip = createAudioNoteClipEvent(CLIP_START, CLIP_DURATION, true);
      track.getClips().add(clip, selection);
      insertTrimmedAudioEvent(clip, selection);

      // The alias is made from the clip's underlying ArrangerClip and moved to 24.0, clear of the
      // original's 4.0 to 12.0 span. It is added straight to the internal ClipTimeline, all within
      // one undo step.
      exec(() -> {
         clip.beginUndoStep("Alias clip");
         final var sibling = (ArrangerClip)ClipFactory.instance().alias((ArrangerClip)clip.getClip());
         sibling.setStart(SIBLING_START);
         ((ClipTimeline)track.getClips().getInternal()).addClip(sibling);
         clip.endUndoStep();
      });

      // Both checks guard the premise of the alias tests: if the sibling had its own timeline, an
      // unchanged sibling event would prove nothing.
      check("two clips on the arranger", track.getClips().size()).isEqualTo(2);
      check("sibling shares the content timeline",
          siblingClip(track).getContent().getTimeline() == clip.getContent().getTimeline());
      return track;
   }

   /**
    * Index 0 is the original: it was added first and starts earlier (4.0 against 24.0).
    */
   private TestAudioNoteClipEvent arrangerClip(final TestTrack track) {
      return cast(track.getClips().get(0), TestAudioNoteClipEvent.class);
   }

   private void insertTrimmedAudioEvent(final TestAudioNoteClipEvent clip, final TestDetailEditorSelection selection) {
      // Adds an event spanning 0 to 12.0 through the test wrapper, then edits the underlying
      // AudioEventData directly in an undo step.
      clip.getContent().createLane(true).add(createLongDummyAudioNoteEvent(0, EVENT_CREATED_LENGTH), selection);

      exec(() -> {
         clip.beginUndoStep("Trim audio event");
         final var audioData =
             (AudioEventData)((ArrangerClip)clip.getClip()).getContent().lane(false).first();
         // Trims 2.0 using the clip's tempo, sets the duration to 8.0 + 2.0 = 10.0 and the clip
         // offset to 2.0; the checks later expect 2.0 and 8.0 from the event.
         audioData.trim(TRIM, true, ((ArrangerClip)clip.getClip()).getTempo());
         audioData.setDuration(EVENT_DURATION + TRIM);
         ((ArrangerClip)clip.getClip()).setOffset(TRIM);
         clip.endUndoStep();
      });
   }

   private TestAudioNoteEvent createLongDummyAudioNoteEvent(final double start, final double end) {
      // Builds a sample reference of SAMPLE_SECONDS (16.0) at 44100 Hz with 2 channels and a
      // file-backed source for it. It then wraps a new AudioEventData from start to end over that
      // reference as a test event.
      final SampleReference2 ref = SampleReference2.create("dummy", "", SAMPLE_SECONDS, 44100, 2);
      final SampleSource source = SampleSource.create("dummy", ref, 0L);
      source.setPath("somewhere_on_my_disk");
      source.setLocation((Location)FileLocation.create("/mnt/a/dummy.wav"));
      return createTestObject(AudioEventData.create(start, end, ref), TestAudioNoteEvent.class);
   }

   private TestAudioNoteClipEvent siblingClip(final TestTrack track) {
      return cast(track.getClips().get(1), TestAudioNoteClipEvent.class);
   }

   private TestAudioNoteEvent ownAudioEvent(final TestAudioNoteClipEvent clip) {
      return cast(clip.getContent().getLanes().get(0), TestAudioNoteEvent.class);
   }

   /**
    * Reads the event through the alias, which reaches the same content because both clips share
    * one timeline.
    */
   private TestAudioNoteEvent sharedAudioEvent(final TestTrack track) {
      return cast(siblingClip(track).getContent().getLanes().get(0), TestAudioNoteEvent.class);
   }

   private void adjustClipDuration(
       final TestProject project,
       final TestTrack track,
       final TestAudioNoteClipEvent clip,
       final double newDuration
   ) {
      // Calls the four-argument resizeClip with newDuration and the detail editor's event sink;
      // adjustClipStart differs only by an extra true argument.
      final var eventSink = (EventSink)project.detailEditorSelection().getEventSink();
      exec(() -> {
         clip.beginUndoStep("Adjust clip duration");
         ((ClipTimeline)track.getClips().getInternal())
             .resizeClip((ClipHandle)clip.getClip(), newDuration, eventSink, false);
         clip.endUndoStep();
      });
   }

   private void adjustClipStart(
       final TestProject project,
       final TestTrack track,
       final TestAudioNoteClipEvent clip,
       final double newStart
   ) {
      // The true after newStart selects the overload the start tests use to move the clip's start
      // edge; everything else matches adjustClipDuration.
      final var eventSink = (EventSink)project.detailEditorSelection().getEventSink();
      exec(() -> {
         clip.beginUndoStep("Adjust clip start");
         ((ClipTimeline)track.getClips().getInternal())
             .resizeClip((ClipHandle)clip.getClip(), newStart, true, eventSink, false);
         clip.endUndoStep();
      });
   }
}
