package unnamed;

/**
 * The accessors of a control under the names the levels of the model class hierarchy give them (every
 * {@link AbstractControlNode} has them).
 */
public interface ControlNodeFacet {

   ControlElementType getControlElementType();

   ControlElement copyAsControlElement();

   ObservableElementType getObservableElementType();

   ObservableElement copyAsObservableElement();

   ValueTypeInfo getValueTypeInfo();

   ResetType getResetType();
}
