package unnamed;

import com.drarovan.flt.widget.core.timeline.LayoutInfo;
import com.drarovan.flt.widget.core.timeline.OverlayBase;
import com.drarovan.flt.widget.core.timeline.OverlayInfo;
import com.drarovan.flt.widget.core.timeline.OverlayModelSource;
import com.drarovan.flt.widget.core.timeline.OverlayTypeInfo;
import com.drarovan.flt.widget.core.timeline.TimelineLayout;
import com.drarovan.flt.widget.core.timeline.WidgetBase;
import com.drarovan.flt.widget.core.timeline.WidgetModelSource;

/**
 * A timeline overlay widget under each of the names the levels of the widget classes give it and its descriptor:
 * the model views give the widget's model, the descriptor views its class descriptor.
 */
public interface OverlayContract
{
   com.drarovan.ramona.core.MetadataTarget asMetadataTarget();

   com.drarovan.ramona.core.MetadataHolder asMetadataHolder();

   ContextAccessor asContextAccessor();

   ContextAccess asContextAccess();

   OverlayBase asOverlayBase();

   OverlayInfo asOverlayInfo();

   OverlayTypeInfo asOverlayTypeInfo();

   OverlayModelSource asOverlayModelSource();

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
