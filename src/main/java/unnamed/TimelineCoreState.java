package unnamed;

import com.drarovan.flt.widget.core.timeline.TimelineCore;
import com.drarovan.flt.widget.core.timeline.TimelineCoreType;

/** The state of a timeline core as its generated class offers it: its node and its type. */
public interface TimelineCoreState
{
   /** A copy of the core as a node of the widget model. */
   TimelineCore getNode();

   TimelineCoreType getType();
}
