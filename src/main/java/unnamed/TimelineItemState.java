package unnamed;

import com.drarovan.flt.widget.core.timeline.TimelineItem;
import com.drarovan.flt.widget.core.timeline.TimelineItemType;

/** A timeline item as a widget of the model: the item it shows on the timeline, and its class descriptor. */
public interface TimelineItemState
{
   /** The item as the timeline shows it. */
   TimelineItem getNode();

   /** The item's class descriptor. */
   TimelineItemType getType();
}
