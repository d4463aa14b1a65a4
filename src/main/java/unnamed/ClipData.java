package unnamed;

/**
 * A clip as its painters and exporters see it: where it lies on its track (beats), where its content starts (the
 * content offset, beats on the timeline, before the clip start when the clip was trimmed at its start) and whether
 * it is selected.
 */
public class ClipData
{
   private final double start;
   private final double length;
   private final double contentOffset;
   private boolean selected;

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
      return selected;
   }

   public void setSelected(final boolean selected)
   {
      this.selected = selected;
   }
}
