package unnamed;

/**
 * A menu (a model object), with its accessors under the names the levels of the model class hierarchy give them
 * (every {@link AbstractParameter2} has them).
 */
public interface ParameterLike {

   MenuType getMenuType();

   AbstractNode getNode();

   ItemDescriptor getItemDescriptor();

   ItemHandle getItemHandle();

   SliderType getSliderType();

   SliderBase getSliderBase();

   ModuleDescriptor getModuleDescriptor();

   ChildWindow getChildWindow();

   ControlDescriptor getControlDescriptor();

   ControlHandle getControlHandle();
}
