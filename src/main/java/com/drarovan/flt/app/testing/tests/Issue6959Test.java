/*
 * Integration tests that check whether onsets the user deletes from a sample-backed audio event
 * come back. Each test builds a project with an audio track, one clip event and one audio event
 * that uses the kick-loop sample. Two tests place onsets by hand, clear them inside an edit, and
 * then either detach and reattach the event or restart analysis. Both then poll for a fixed window
 * to confirm that the timeline stays empty. A control test inserts an untouched event and polls
 * until detection produces onsets, which shows that an empty result in the other tests is
 * meaningful. Every read and write of document state goes through the exec and get wrappers, and
 * the helpers share only the constants.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.DataStream;
import com.drarovan.base.testing.Test;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEvent;
import com.drarovan.flt.app.testing.TestDetailEditorSelection;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.SampleReference2;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.AudioClipContent;
import unnamed.ClipEditor;
import unnamed.EventContent;
import unnamed.InsertEvent;
import unnamed.OnsetSampleClip;
import unnamed.OnsetTimeline;
import unnamed.SampleAudioContent;
import unnamed.TrackKind;

/**
 * Checks that onsets the user deleted from an audio event are not restored,
 * neither by an edit that reinserts the event nor by detection running again.
 */
@TestCategory(value = "Issues")
public class Issue6959Test extends DrarovanStudioIntegrationTest {

    /**
     * Resolved through getTestDataFile; the control test needs detection to find at least one
     * onset in this file within its timeout.
     */
    private static final String SAMPLE =
        "test-data/audio-file-analysis/kick-loops/Minimal_KK_01.wav";

    /**
     * End time of both the clip and the audio event, which both start at 0, in the units taken by
     * createAudioNoteClipEvent and SampleAudioContent.create.
     */
    private static final double CLIP_DURATION = 8.0;

    /**
     * Hand-placed onset times; with three entries, every count check before deletion expects 3.
     */
    private static final double[] PLACED_ONSETS = { 0.25, 0.5, 0.75 };

    /**
     * Window that staysEmpty polls every 100 ms, which gives roughly 80 reads.
     */
    private static final long STAYS_EMPTY_MS = 8_000;

    @Test
    public void deletedOnsetsSurviveAnEditThatReinsertsTheEvent()
            throws InterruptedException {
        final TestAudioNoteClipEvent clip = clipWithPlacedOnsets();
        final TestAudioNoteEvent event = audioEvent(clip);

        // Deleting after insertion makes the empty timeline the result of an edit rather than the
        // initial state.
        deleteAllOnsets(event);
        check("onsets after deleting them", onsetCount(event)).isEqualTo(0);

        removeAndReinsert(clip, event);
        check("onsets stayed deleted after the edit",
              staysEmpty(event, STAYS_EMPTY_MS));
    }

    @Test
    public void detectionDoesNotRefillAnOnsetTimelineTheUserEmptied()
            throws InterruptedException {
        final TestAudioNoteEvent event = audioEvent(clipWithPlacedOnsets());

        deleteAllOnsets(event);
        check("onsets after deleting them", onsetCount(event)).isEqualTo(0);

        // Restarts detection directly on the event's onset clip, with no other document change.
        exec(() -> contentTimeline(event).startAnalysis());

        check("onsets stayed deleted after detection ran again",
              staysEmpty(event, STAYS_EMPTY_MS));
    }

    /**
     * Control: detection does fill an onset timeline nobody has touched.
     */
    @Test
    public void controlDetectionFillsAnOnsetTimelineNobodyHasTouched()
            throws InterruptedException {
        final TestProject project = createTestProject(8, 0);
        final TestDetailEditorSelection selection = project.getSelection();
        final TestTrack track = project.getTrack(TrackKind.AUDIO);

        // Unlike clipWithPlacedOnsets, no onsets are inserted before the event is added, so any
        // onset counted later must come from detection.
        final TestAudioNoteClipEvent clip = createAudioNoteClipEvent(0, CLIP_DURATION, true);
        track.getClipList().add(clip, selection);

        final TestAudioNoteEvent event = createAudioNoteEventForSample(0, CLIP_DURATION);
        clip.getEventList().getSelection(true).add(event, selection);

        // Allows up to 60 s, much longer than the emptiness window, because detection runs
        // asynchronously.
        check("CONTROL onsets were detected from the file",
              waitForOnsets(event, 60_000) > 0);
    }

    /**
     * A clip event holding an audio event whose onsets were placed by hand
     * before it was inserted.
     */
    private TestAudioNoteClipEvent clipWithPlacedOnsets() {
        final TestProject project = createTestProject(8, 0);
        final TestDetailEditorSelection selection = project.getSelection();
        final TestTrack track = project.getTrack(TrackKind.AUDIO);

        final TestAudioNoteClipEvent clip = createAudioNoteClipEvent(0, CLIP_DURATION, true);
        track.getClipList().add(clip, selection);

        final TestAudioNoteEvent event = createAudioNoteEventForSample(0, CLIP_DURATION);

        // Onsets are placed before the event joins the clip, so the check after insertion also
        // shows that insertion does not replace hand-placed onsets.
        exec(() -> {
            final OnsetTimeline onsets = ((SampleAudioContent) event.getContent()).getOnsetClip().getOnsets();
            for (final double time : PLACED_ONSETS) {
                // The null argument is cast to InsertEvent to select that insert overload.
                onsets.insert(time, (InsertEvent) null);
            }
        });
        check("onsets were placed", onsetCount(event)).isEqualTo(PLACED_ONSETS.length);

        clip.getEventList().getSelection(true).add(event, selection);
        check("placed onsets survived insertion",
              onsetCount(event)).isEqualTo(PLACED_ONSETS.length);
        return clip;
    }

    private TestAudioNoteEvent audioEvent(final TestAudioNoteClipEvent clip) {
        // clipWithPlacedOnsets adds exactly one event, so index 0 is that audio event.
        return cast(clip.getEventList().getEventList().getEvent(0),
                    TestAudioNoteEvent.class);
    }

    private TestAudioNoteEvent createAudioNoteEventForSample(final double start,
                                                      final double end) {
        final File file = getTestDataFile(SAMPLE).asFile();
        // Fails early with a clear check if the sample file is missing, instead of failing inside
        // sample creation.
        check(file).exists();
        final SampleAudioContent sampleContent =
            SampleAudioContent.create(start,
                                      end,
                                      get(() -> createSampleReference(new DataStream(file))));
        return createTestObject(sampleContent, TestAudioNoteEvent.class);
    }

    private SampleReference2 createSampleReference(final DataStream stream) {
        try {
            return SampleReference2.create(stream);
        } catch (final Exception e) {
            // Wraps the checked exception so that the call can run inside the get lambda.
            throw new RuntimeException(e);
        }
    }

    private OnsetSampleClip contentTimeline(final TestAudioNoteEvent event) {
        return ((SampleAudioContent) event.getContent()).getOnsetClip();
    }

    private int onsetCount(final TestAudioNoteEvent event) {
        return get(() -> contentTimeline(event).getOnsets().size());
    }

    private void deleteAllOnsets(final TestAudioNoteEvent event) {
        exec(() -> {
            // The clear is bracketed by beginEdit and endEdit so that it is recorded as a named
            // user edit.
            event.beginEdit("Delete onsets");
            contentTimeline(event).getOnsets().clear();
            event.endEdit();
        });
    }

    /**
     * Removes the audio event from the clip and attaches it again, changing
     * its stretch in between.
     */
    private void removeAndReinsert(final TestAudioNoteClipEvent clip,
                                   final TestAudioNoteEvent event) {
        exec(() -> {
            clip.beginEdit("Edit audio event");
            final AudioClipContent content = (AudioClipContent) clip.getContent();
            final ClipEditor editor = content.getEventSource().getEditor(false);
            // Detach, stretch change and reattach all happen inside one clip edit, so the event is
            // reinserted with changed content.
            editor.detach((EventContent) event.getContent(), false);
            ((SampleAudioContent) event.getContent()).setStretch(1.0);
            editor.attach((EventContent) event.getContent());
            clip.endEdit();
        });
    }

    private int waitForOnsets(final TestAudioNoteEvent event, final long timeoutMillis)
            throws InterruptedException {
        // Returns the first positive count; after the deadline it makes one last read, which can
        // be 0 and then fails the caller's check.
        final long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            final int count = onsetCount(event);
            if (count > 0) {
                return count;
            }
            TimeUnit.MILLISECONDS.sleep(100);
        }
        return onsetCount(event);
    }

    /**
     * @return {@code true} if the timeline stayed empty for the whole period
     */
    private boolean staysEmpty(final TestAudioNoteEvent event, final long windowMillis)
            throws InterruptedException {
        final long end = System.currentTimeMillis() + windowMillis;
        while (System.currentTimeMillis() < end) {
            // Any nonzero read ends the poll at once with false; the final read covers a change
            // during the last sleep.
            if (onsetCount(event) != 0) {
                return false;
            }
            TimeUnit.MILLISECONDS.sleep(100);
        }
        return onsetCount(event) == 0;
    }

}
