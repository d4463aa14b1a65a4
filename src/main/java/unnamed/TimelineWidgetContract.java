package unnamed;

import com.drarovan.flt.widget.core.timeline.TimelineBase;
import com.drarovan.flt.widget.core.timeline.TimelineModelSource;
import com.drarovan.flt.widget.core.timeline.TimelineTypeInfo;
import com.drarovan.flt.widget.core.timeline.WidgetTypeInfo;

/**
 * A timeline widget of the timeline level under each of the names the levels of the widget classes give it and its
 * descriptor: the model views give the widget's model, the descriptor views its class descriptor.
 */
public interface TimelineWidgetContract
{
   com.drarovan.ramona.core.MetadataTarget asMetadataTarget();

   com.drarovan.ramona.core.MetadataHolder asMetadataHolder();

   ContextAccessor asContextAccessor();

   ContextAccess asContextAccess();

   TimelineBase asTimelineBase();

   TimelineTypeInfo asTimelineTypeInfo();

   TimelineModelSource asTimelineModelSource();

   WidgetTypeInfo asWidgetTypeInfo();

   RulerWidgetBase asRulerWidgetBase();

   AbstractWidget2 asAbstractWidget2();

   SliderType asSliderType();

   SliderBase asSliderBase();

   ModuleDescriptor asModuleDescriptor();

   ChildWindow asChildWindow();

   ControlDescriptor asControlDescriptor();

   ControlHandle asControlHandle();
}
