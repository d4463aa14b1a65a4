package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The automation of a lane entry outside the clip launcher: its curve (an automation section that lies in the entry,
 * made from the automated parameter when first asked for) and the ranges of arranger time it has automation in.
 * The launcher slots' automation is in the entry's {@link LaneSlotList}.
 */
public final class LaneAutomation implements com.drarovan.flt.document.core.master.AutomationNode
{
   private final LaneEntry entry;
   private AutomationSectionBase section;

   LaneAutomation(final LaneEntry entry)
   {
      assert Checks.check(entry != null);
      this.entry = entry;
   }

   /**
    * The curve of the lane: made (empty, in beats) from the automated parameter when first asked for; null while the
    * entry's target resolves to no parameter.
    */
   public AutomationSectionBase getSection()
   {
      if (section == null)
      {
         final AbstractAutomatableParameter parameter = entry.getAutomatableParameter();
         if (parameter == null)
            return null;
         section = parameter.createEmptyAutomationTimeline(EventFactory.BEATS);
         section.setParent(entry, null);
      }
      return section;
   }

   /** Adds a range of arranger time that the lane has automation in. */
   public void addRange(final TimeRange range)
   {
      assert Checks.check(range != null && !range.isSlotted());
      entry.addRange(range);
   }

   @Override
   public boolean isEditable()
   {
      return getSection() != null;
   }

   @Override
   public AutomationSegment copySegment(final double start, final double end)
   {
      assert Checks.check(end >= start);
      final List<AutomationSegment.Point> points = new ArrayList<>();
      for (final ListedValueEvent event : getSection().getValueEvents())
         if (event.getTime() >= start && (event.getTime() < end || event.getTime() == start))
            points.add(new AutomationSegment.Point(event.getTime() - start, event.getValue(), event.isHold()));
      return new AutomationSegment(start, end - start, points);
   }

   @Override
   public void pasteSegment(final AutomationSegment segment, final boolean replace)
   {
      final AutomationSectionBase curve = getSection();
      final double start = segment.getStart();
      final double end = segment.getEnd();
      if (replace)
         for (final ListedValueEvent event : curve.getValueEvents())
            if (event.getTime() >= start && (event.getTime() < end || event.getTime() == start))
               curve.removeValueEvent(event);
      for (final AutomationSegment.Point point : segment.getPoints())
         curve.insertValueEvent(start + point.time(), point.value(), point.hold());
      if (entry.getTimeRanges().noneMatch(range -> range.getStart() <= start && range.getEnd() >= end))
         addRange(TimeRange.of(start, end));
   }
}
