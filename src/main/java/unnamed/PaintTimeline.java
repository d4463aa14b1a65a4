package unnamed;

import java.util.List;

/** The timeline of values a lane paints: the automation ranges on it, in the lane they are painted in. */
public interface PaintTimeline extends ScrollPanel
{
   List<AutomationRange> getRanges();
}
