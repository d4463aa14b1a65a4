package unnamed;

/**
 * The text styles of a theme's timeline lanes, made from its fonts: the label of a lane of normal height (small) or of
 * a large one, and the labels of markers and the style they are measured in.
 */
public final class LaneStyles
{
   private final LaneType normalLane;
   private final LaneType largeLane;

   public LaneStyles(final FontStyle small, final FontStyle large)
   {
      this.normalLane = new LaneType(small);
      this.largeLane = new LaneType(large);
   }

   /** The label style of a lane of normal height. */
   public LaneType isAnalyzedBpmAvailable()
   {
      return normalLane;
   }

   public LaneType largeLane()
   {
      return largeLane;
   }

   /** The style marker labels are painted in. */
   public LaneType labelStyle()
   {
      return normalLane;
   }

   /** The style marker labels are measured in (as painted, bold or not). */
   public LaneType measureStyle()
   {
      return labelStyle();
   }
}
