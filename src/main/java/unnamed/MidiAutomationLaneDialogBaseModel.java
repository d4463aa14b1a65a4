package unnamed;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.ModelObject;

/**
 * The accessors of the MIDI automation lane dialog at each level of the widget hierarchy: its class descriptor and a
 * copy of itself, under the names each level gives them (as {@link AbstractDialog2} overrides them).
 */
public interface MidiAutomationLaneDialogBaseModel {

   ModelObjectType getModelObjectType();

   ModelObject copyModelObject();

   DialogType getWidgetBaseType();

   WidgetBase copyWidgetBase();

   PanelBaseType getPanelBaseType();

   PanelBase copyPanelBase();

   MenuGroupType getMenuGroupType();

   MenuGroup copyMenuGroup();

   AbstractNodeType getAbstractNodeType();

   AbstractNode copyAbstractNode();

   ItemHandleType getItemHandleType();

   ItemHandle copyItemHandle();

   ContainerWidgetType getContainerWidgetType();

   ContainerWidget copyContainerWidget();

   ChildWindowType getChildWindowType();

   ChildWindow copyChildWindow();

   UiComponentType getUiComponentType();

   UiComponent copyUiComponent();

   MetadataHolder copyMetadataHolder();

   MetadataHolderType getMetadataHolderType();
}
