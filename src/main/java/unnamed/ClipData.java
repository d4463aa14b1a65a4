package unnamed;

/**
 * A clip as its painters and exporters see it: where it lies on its track (beats), where its content starts (the
 * content offset, beats on the timeline, before the clip start when the clip was trimmed at its start) and whether
 * it is selected.
 */
public class ClipData implements ClipRegion
{
   private final double start;
   private final double length;
   private final double contentOffset;

   public ClipData(final double start, final double length, final double contentOffset)
   {
      assert Checks.check(length >= 0.0);
      this.start = start;
      this.length = length;
      this.contentOffset = contentOffset;
   }

   public double getStart()
   {
      return start;
   }

   public double getLength()
   {
      return length;
   }

   public double getEnd()
   {
      return start + length;
   }

   /** The time (beats on the timeline) where the clip's content starts. */
   public double getOffset()
   {
      return contentOffset;
   }

   public boolean isSelected()
   {
      return false;
   }

   /** Whether the clip's edges can be dragged. */
   public boolean isResizable()
   {
      return true;
   }

   /** The fade at the clip's start or end, or null when it has none. */
   public AudioFadeValueItem getFadeItem(final boolean isStart)
   {
      return null;
   }

   /**
    * How far (beats) the content reaches before the clip's start: positive when the clip was trimmed at its start,
    * negative when the content starts after the clip does.
    */
   public double getOverflow()
   {
      return start - contentOffset;
   }

   /** How the clip's audio follows the tempo. */
   public WarpMode getWarpMode()
   {
      return WarpMode.OFF;
   }
}
