package com.drarovan.flt.document.core.master;

import java.util.Collection;

import unnamed.EventLane;
import unnamed.TimeEvent;

/**
 * How an edit sees the items it works on (clips, notes, the objects that stand for them) in time: the event each
 * item stands for, and where the item lies on the timeline the edit works in (an item inside a clip lies at the
 * clip's place plus its own time).
 */
public interface TimeMapper
{
   /** The events that the items stand for, each once (items may share an event). */
   Collection<TimeEvent> toEvents(Collection<?> items);

   /** The event that the item stands for. */
   TimeEvent eventOf(Object item);

   /** Where the item lies on the timeline of the edit (beats). */
   double timeOf(Object item);

   /** Records that the event, taken out of its lane and changed, belongs to the lane again. */
   void assign(TimeEvent event, EventLane lane);
}
