package com.drarovan.flt.app.testing;

import unnamed.ArrangerClip;
import unnamed.ClipEditor;
import unnamed.EventContent;

/** An event lane of a clip's content as an in-app test adds to it. */
public class TestEventLane
{
   public TestEventLane(final DrarovanStudioTest test, final ArrangerClip.Lane lane)
   {
      assert test != null && lane != null;
      this.test = test;
      this.lane = lane;
   }

   /**
    * Adds the event's model to the lane as an undo step; event contents are attached through a clip editor (an audio
    * event's onsets are then found).
    */
   public void add(final TestAudioNoteEvent event, final TestDetailEditorSelection selection)
   {
      final Object model = event.getContent();
      if(model instanceof EventContent content)
      {
         final ClipEditor editor = TestClipContent.editor(test, lane);
         selection.edit("Add event", () -> {
            editor.attach(content);
            selection.getEventSink().recordChange(() -> editor.detach(content, false), () -> editor.attach(content));
         });
      }
      else
         selection.edit("Add event", () -> {
            lane.add(model);
            selection.getEventSink().recordChange(() -> lane.remove(model), () -> lane.add(model));
         });
   }

   /** The event at the index of the lane (audio events as {@link TestAudioNoteEvent}s). */
   public Object getEvent(final int index)
   {
      return TestAudioNoteEvent.wrap(test, test.get(() -> lane.getEvents().get(index)));
   }

   private final DrarovanStudioTest test;
   private final ArrangerClip.Lane lane;
}
