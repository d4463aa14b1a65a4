package com.drarovan.flt.app.testing;

import unnamed.ArrangerClip;

/** An event lane of a clip's content as an in-app test adds to it. */
public class TestEventLane
{
   public TestEventLane(final DrarovanStudioTest test, final ArrangerClip.Lane lane)
   {
      assert test != null && lane != null;
      this.test = test;
      this.lane = lane;
   }

   /** Adds the event's model to the lane as an undo step, and selects it. */
   public void add(final TestAudioNoteEvent event, final TestDetailEditorSelection selection)
   {
      final Object model = event.getContent();
      selection.edit("Add event", () -> {
         lane.add(model);
         selection.getEventSink().recordChange(() -> lane.remove(model), () -> lane.add(model));
      });
      selection.select(model);
   }

   private final DrarovanStudioTest test;
   private final ArrangerClip.Lane lane;
}
