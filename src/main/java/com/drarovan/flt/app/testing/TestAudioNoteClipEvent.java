package com.drarovan.flt.app.testing;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrangerClip;
import unnamed.EventSink;

/** A clip of a track's arrangement as an in-app test drives it: where it lies, and the events of its lanes. */
public class TestAudioNoteClipEvent
{
   public TestAudioNoteClipEvent(final DrarovanStudioTest test, final ArrangerClip clip)
   {
      assert test != null && clip != null;
      this.test = test;
      this.clip = clip;
   }

   /** The model's clip. */
   public ArrangerClip getClip()
   {
      return clip;
   }

   /** Where the clip starts in the arrangement, in beats. */
   public double ensureAnalyzedBpmAvailable()
   {
      return test.get(clip::getStart);
   }

   public double getEnd()
   {
      return test.get(clip::getEnd);
   }

   /**
    * The events of the lane from the index on; audio events as {@link TestAudioNoteEvent}s. A lane the clip does
    * not have fails the test.
    */
   public List<Object> getEventLane(final int lane, final int from)
   {
      return test.get(() -> {
         final List<Object> events = new ArrayList<>();
         if(lane >= clip.getLaneCount())
         {
            test.fail("Clip " + clip + " has no lane " + lane);
            return events;
         }
         final List<Object> modelEvents = clip.getLane(lane);
         for(int i = from; i < modelEvents.size(); i++)
            events.add(TestAudioNoteEvent.wrap(test, modelEvents.get(i)));
         return events;
      });
   }

   public TestClipContent getContent()
   {
      return new TestClipContent(test, clip);
   }

   /** The content's event lanes (another name of {@link #getContent}). */
   public TestClipContent getEventList()
   {
      return getContent();
   }

   /** Starts an undo step of the project's document (on the event thread). */
   public void beginUndoStep(final String title)
   {
      document().beginUndoStep(title);
   }

   public void endUndoStep()
   {
      document().endUndoStep();
   }

   public void beginEdit(final String title)
   {
      beginUndoStep(title);
   }

   public void endEdit()
   {
      endUndoStep();
   }

   private EventSink document()
   {
      final TestProject project = test.getCurrentProject();
      if(project == null)
         throw new IllegalStateException("No project to edit " + clip + " in");
      return (EventSink)project.getDocument();
   }

   @Override
   public String toString()
   {
      return "TestAudioNoteClipEvent[" + clip + "]";
   }

   private final DrarovanStudioTest test;
   private final ArrangerClip clip;
}
