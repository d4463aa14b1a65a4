package unnamed;

import com.drarovan.flt.widget.core.timeline.TimelineWidget;
import com.drarovan.flt.widget.core.timeline.TimelineWidgetType;

/** A timeline widget as a widget of the model: the timeline widget it stands for, and its class descriptor. */
public interface TimelineWidgetState
{
   /** The widget as a timeline widget (a copy of it). */
   TimelineWidget getNode();

   /** The widget's class descriptor. */
   TimelineWidgetType getType();
}
