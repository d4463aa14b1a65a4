package unnamed;

import com.drarovan.flt.widget.core.timeline.LayoutInfo;
import com.drarovan.flt.widget.core.timeline.TimelineLayout;
import com.drarovan.flt.widget.core.timeline.TrackBase;
import com.drarovan.flt.widget.core.timeline.TrackInfo;
import com.drarovan.flt.widget.core.timeline.WidgetBase;
import com.drarovan.flt.widget.core.timeline.WidgetModelSource;

/**
 * A timeline widget of the track level under each of the names the levels of the widget classes give it and its
 * descriptor: the model views give the widget's model, the descriptor views its class descriptor.
 */
public interface TrackContract
{
   com.drarovan.ramona.core.MetadataTarget asMetadataTarget();

   com.drarovan.ramona.core.MetadataHolder asMetadataHolder();

   ContextAccessor asContextAccessor();

   ContextAccess asContextAccess();

   TrackBase asTrackBase();

   TrackInfo asTrackInfo();

   LayoutInfo asLayoutInfo();

   TimelineLayout asTimelineLayout();

   WidgetBase asWidgetBase();

   WidgetModelSource asWidgetModelSource();

   RulerWidgetBase asRulerWidgetBase();

   AbstractWidget2 asAbstractWidget2();

   SliderType asSliderType();

   SliderBase asSliderBase();

   ModuleDescriptor asModuleDescriptor();

   ChildWindow asChildWindow();

   ControlDescriptor asControlDescriptor();

   ControlHandle asControlHandle();
}
