package unnamed;

/**
 * A point of an automation curve, as painters and playback report it (another name of {@link NewEvent}).
 */
public interface AutomationPoint extends NewEvent
{
   /** Whether the point is hidden (covered by an edit being previewed); a bare point never is. */
   default boolean isHidden()
   {
      return false;
   }

   /** What holds the point (its lane), or null for a point that is in none. */
   default Object getOwner()
   {
      return null;
   }

   /** The point after this one in what holds it, or null. */
   default AutomationPoint getNext()
   {
      return null;
   }

   /** The value of the point as the lane of the tag shows it (normalized, 0..1). */
   default double getNormalizedValue(final TimelineTag tag)
   {
      return valueAt(tag);
   }

   /** Whether the point is drawn round: points that a curve runs from are, points that hold their value square. */
   default boolean isRounded()
   {
      return getCurveType() != CurveType.HOLD;
   }

   /** Whether the point is marked as taking part in the edit going on (drawn as selected). */
   default boolean isSelected()
   {
      return PointMarks.isMarked(this);
   }

   /** Marks the point as taking part in the edit going on, or takes the mark off. */
   default void setMarked(final boolean marked)
   {
      PointMarks.setMarked(this, marked);
   }
}
