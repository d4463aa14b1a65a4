package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A dialog panel seen at each level of its class hierarchy: its class descriptor and a copy of it under the name of
 * each level (as {@link AbstractDialogPanel} gives them).
 */
public interface DialogPanelApi
{
   ContextAccess getContextAccess();

   ContextAccessor getContextAccessor();

   MetadataTarget getMetadataTarget();

   PanelWidgetType getPanelWidgetType();

   PanelWidgetBase getPanelWidgetBase();

   ContainerType getContainerType();

   ContainerBase getContainerBase();

   ComponentType getComponentType();

   ComponentBase getComponentBase();

   ElementType getElementType();

   ElementBase getElementBase();

   NodeType getNodeType();

   NodeBase getNodeBase();

   MetadataHolder getMetadataHolder();
}
