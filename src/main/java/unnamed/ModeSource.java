package unnamed;

/**
 * The accessors of a parameter under the names the levels of the model class hierarchy give them (every
 * {@link ParameterBase} has them).
 */
public interface ModeSource {

   /** The mode of the parameter. */
   ParameterMode getMode();

   ModelNodeType getModelNodeType();

   com.drarovan.ramona.core.ModelNode getModelNode();

   ParameterNodeType getParameterNodeType();

   ParameterNode getParameterNode();

   SettingType getSettingType();

   Setting getSetting();

   Control getControl();

   ControlType getControlType();

   ModeHolderType getModeHolderType();

   ModeHolder getModeHolder();

   PropertyHolderType getPropertyHolderType();

   PropertyHolder getPropertyHolder();

   ElementType getElementType();

   Element getElement();

   com.drarovan.ramona.core.ParentNode getParentNode();

   ParentNodeType getParentNodeType();
}
