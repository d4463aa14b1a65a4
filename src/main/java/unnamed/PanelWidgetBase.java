package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A panel widget object (a dialog panel), the level of the widget class hierarchy whose descriptor is a
 * {@link PanelWidgetType}: a container of components, itself a component, an element and a node of the widget tree.
 * Each level hands out the object's descriptor and the object itself under its own names; a generated subclass
 * ({@link AbstractDialogPanel}) gives them its own type and copy.
 */
public abstract class PanelWidgetBase extends ContainerBase implements PanelWidget, ComponentBase, ElementBase, NodeBase
{
   protected PanelWidgetBase()
   {
   }

   public abstract PanelWidgetType getPanelWidgetType();

   public PanelWidgetBase getPanelWidgetBase()
   {
      return this;
   }

   public abstract ContainerType getContainerType();

   public ContainerBase getContainerBase()
   {
      return this;
   }

   public abstract ComponentType getComponentType();

   public ComponentBase getComponentBase()
   {
      return this;
   }

   public abstract ElementType getElementType();

   public ElementBase getElementBase()
   {
      return this;
   }

   public abstract NodeType getNodeType();

   public NodeBase getNodeBase()
   {
      return this;
   }

   @Override
   public MetadataTarget getMetadataTarget()
   {
      return this;
   }

   @Override
   public MetadataHolder getMetadataHolder()
   {
      return this;
   }
}
