package unnamed;

/**
 * The time grid of a timeline: how it is described ("1/16"), the time one device independent pixel stands for, the
 * distance between grid lines when the grid adapts to the zoom, the smallest step it snaps to, and its snap settings.
 */
public interface TimeGrid
{
   String getDescription();

   /** The time (in beats) one device independent pixel stands for. */
   double getTimePerDip();

   /** The distance between grid lines (in beats) at the current zoom, when the grid adapts to it. */
   double getAdaptiveGridDistance();

   /** The smallest step (in beats) of the grid. */
   double getMinStep();

   /** The snap settings, or null when the grid does not snap. */
   SnapSettings getSnapSettings();
}
