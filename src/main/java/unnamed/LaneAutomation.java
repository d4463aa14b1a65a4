package unnamed;

/**
 * The automation of a lane entry outside the clip launcher: its curve (an automation section that lies in the entry,
 * made from the automated parameter when first asked for) and the ranges of arranger time it has automation in.
 * The launcher slots' automation is in the entry's {@link LaneSlotList}.
 */
public final class LaneAutomation
{
   private final LaneEntry entry;
   private AutomationSectionBase section;

   LaneAutomation(final LaneEntry entry)
   {
      assert Checks.check(entry != null);
      this.entry = entry;
   }

   /** The lane entry whose automation this is. */
   public LaneEntry getEntry()
   {
      return entry;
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
}
