package unnamed;

/**
 * What holds automation points some of which another source overrides (points of a clip that track automation
 * covers): lanes mark the overridden points when {@link #HIGHLIGHT_OVERRIDES} is on.
 */
public interface AutomationOverrideSource
{
   /** Whether lanes mark the points that are overridden. */
   BoolFlag HIGHLIGHT_OVERRIDES = new BoolFlag(true);

   /** Whether the point's value is overridden for the tag's parameter. */
   boolean isOverridden(AutomationPoint point, TimelineTag tag);
}
