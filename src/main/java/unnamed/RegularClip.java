package unnamed;

/**
 * A clip with automation of its own that a launcher slot plays: its points, and the last of them.
 */
public interface RegularClip extends SlotClip
{
   /** The last point of the clip's automation, or null while it has none. */
   default AutomationEvent getLastSegment()
   {
      final AutomationLane2 events = getEventList();
      return events.hasEvents() ? events.eventAt(events.size() - 1) : null;
   }
}
