package com.drarovan.flt.app.testing;

import unnamed.ArrangerClip;
import unnamed.ClipTimeline;

/** The clips of a track's arrangement as an in-app test sees them, in the order of their start. */
public class TestClipList
{
   public TestClipList(final DrarovanStudioTest test, final ClipTimeline timeline)
   {
      assert test != null && timeline != null;
      this.test = test;
      this.timeline = timeline;
   }

   public int size()
   {
      return test.get(timeline::size);
   }

   /** The clip at the index, as a {@link TestAudioNoteClipEvent}. */
   public Object get(final int index)
   {
      return new TestAudioNoteClipEvent(test, test.<ArrangerClip>get(() -> timeline.getClips().get(index)));
   }

   /** Adds the clip to the track as an undo step. */
   public void add(final TestAudioNoteClipEvent clip, final TestDetailEditorSelection selection)
   {
      final ArrangerClip model = clip.getClip();
      selection.edit("Add clip", () -> {
         timeline.addClip(model);
         selection.getEventSink().recordChange(() -> timeline.removeClip(model), () -> timeline.addClip(model));
      });
   }

   /** The model's list of the clips. */
   public ClipTimeline getInternal()
   {
      return timeline;
   }

   private final DrarovanStudioTest test;
   private final ClipTimeline timeline;
}
