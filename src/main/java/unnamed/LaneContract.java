package unnamed;

import com.drarovan.flt.widget.core.timeline.LaneBase;
import com.drarovan.flt.widget.core.timeline.LaneInfo;
import com.drarovan.flt.widget.core.timeline.LaneModelSource;
import com.drarovan.flt.widget.core.timeline.LaneTypeInfo;
import com.drarovan.flt.widget.core.timeline.WidgetBase;
import com.drarovan.flt.widget.core.timeline.WidgetModelSource;

/**
 * A timeline widget of the lane level under each of the names the levels of the widget classes give it and its
 * descriptor: the model views give the widget's model, the descriptor views its class descriptor.
 */
public interface LaneContract
{
   com.drarovan.ramona.core.MetadataTarget asMetadataTarget();

   com.drarovan.ramona.core.MetadataHolder asMetadataHolder();

   ContextAccessor asContextAccessor();

   ContextAccess asContextAccess();

   LaneBase asLaneBase();

   LaneTypeInfo asLaneTypeInfo();

   LaneInfo asLaneInfo();

   LaneModelSource asLaneModelSource();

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
