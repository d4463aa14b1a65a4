package unnamed;

import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ModelObject;

/**
 * A container of sends seen at each level of its class hierarchy: its class descriptor and itself under the name of each
 * level (as {@link SendContainerSectionBase} gives them).
 */
public interface SendContainerHolder
{
   MetadataTargetType getMetadataTargetType();

   MetadataTarget asMetadataTarget();

   ListLayoutWidgetType getListLayoutWidgetType();

   ListLayoutWidget asListLayoutWidget();

   BoxLayoutType getBoxLayoutType();

   BoxLayout asBoxLayout();

   LayoutWidgetType getLayoutWidgetType();

   LayoutWidget asLayoutWidget();

   ChildWindowType getChildWindowType();

   ChildWindow asChildWindow();

   WindowType getWindowType();

   Window asWindow();

   ModelObject asModelObject();

   ModelObjectType getModelObjectType();
}
