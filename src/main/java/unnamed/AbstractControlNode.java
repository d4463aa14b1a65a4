/*
 * Base for control nodes in which each type accessor (control node base, control element,
 * observable element, value type info, reset type) returns getDocument(), and each copy accessor,
 * including clone, returns getControlSurface(), which subclasses must supply. Here getDocument()
 * only throws IllegalStateException, so the type accessors work only in a subclass that overrides
 * it.
 */
package unnamed;

public abstract class AbstractControlNode extends ControlNodeBase implements ControlNodeFacet {
  protected AbstractControlNode() {
  }

  protected final void lockControls() {
  }

  public abstract ControlNode getControlSurface();

  @Override
  public ControlNodeBaseType getControlNodeBaseType() {
    return getDocument();
  }

  /**
   * Every type accessor above and below routes here, so without an override each of them throws.
   */
  public ControlNodeType getDocument() {
    throw new IllegalStateException();
  }

  @Override
  public ControlElementType getControlElementType() {
    return getDocument();
  }

  @Override
  public ControlElement copyAsControlElement() {
    return getControlSurface();
  }

  @Override
  public ObservableElementType getObservableElementType() {
    return getDocument();
  }

  @Override
  public ObservableElement copyAsObservableElement() {
    return getControlSurface();
  }

  @Override
  public com.drarovan.ramona.core.MetadataHolder copyAsHolder() {
    return getControlSurface();
  }

  @Override
  public ValueTypeInfo getValueTypeInfo() {
    return getDocument();
  }

  @Override
  public ResetType getResetType() {
    return getDocument();
  }

  @Override
  public ControlNodeBase copyAsControlNodeBase() {
    return getControlSurface();
  }

  @Override
  public Object clone() {
    return getControlSurface();
  }

  @Override
  public com.drarovan.ramona.core.MetadataTarget copyAsTarget() {
    return getControlSurface();
  }

}
