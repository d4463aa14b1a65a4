package unnamed;

/** The tag of a lane whose values can be shown as text (labels beside the points): it formats its own values. */
public interface ValueTag extends TimelineTag
{
   /**
    * The normalized value as the tag's parameter shows it; {@code withUnit}: with its unit, {@code compact}: in the
    * short form that fits beside a point.
    */
   String formatValue(double normalizedValue, boolean withUnit, boolean compact);
}
