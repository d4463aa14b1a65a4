/*
 * Describes a value node that holds a default integer, a periodic flag and a list of items, and
 * routes generic property and function access to it. Each property or function is keyed by the
 * integer id given to its lazily built definition. Every typed handler switches on that id, acts
 * on the IndexedValue for the ids it owns, and passes any other id to the superclass. The generic
 * DocumentObject and MetadataHolder overrides near the end cast the object to IndexedValue and
 * forward to those handlers, so any other object type fails with ClassCastException. New nodes
 * come from createNode, and the type reports itself as not persistent.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.type.DoubleType;
import com.drarovan.ramona.type.IntType;
import com.drarovan.ramona.type.PrimitiveTypes;
import java.util.List;

public class IndexedValueType extends AbstractItemType
{
  /**
   * Single shared instance, reachable only through this field because the constructor is private.
   * Every definition below passes it as owner. The definition fields are declared after this line
   * with explicit null initializers, so a definition built while this constructor runs would be
   * reset to null once class initialization reaches those fields.
   */
  public static final IndexedValueType INSTANCE = new IndexedValueType();

  private IndexedValueType() {
    super("indexed_value_type", 155);
  }

  @Override
  public void initDefaults() {
    initDefaults(AbstractItemType.manualBpm);
  }

  @Override
  protected void addProperties(List props) {
    // Superclass properties go into props first, and this type's definitions follow in the order
    // listed here.
    super.addProperties(props);
    addProperty(getItemsDef(), props);
    addProperty(getDefaultValueDef(), props);
    addProperty(getIsPeriodicDef(), props);
    addProperty(getValueToNormalizedDef(), props);
    addProperty(getNormalizedToValueDef(), props);
    addProperty(getAddItemDef(), props);
    addProperty(getRemoveItemDef(), props);
    addProperty(getCopyItemsFromDef(), props);
  }

  @Override
  public void resetState() {
    super.resetState();
  }

  @Override
  public Class getValueClass() {
    return IndexedValue.class;
  }

  protected IndexedValue createValue() {
    return new IndexedValue();
  }

  @Override
  public boolean isPersistent()
  {
    return false;
  }

  @Override
  public String getTypeName() {
    return "value";
  }

  /**
   * Each definition field starts null and is filled by its getter on the first call. Later calls
   * return the same cached object.
   */
  private static ObjectListParameter itemsDef = null;

  public ObjectListParameter getItemsDef() {
    if (itemsDef == null) {
      // Items list definition keyed by 393, with IndexedValueItemType as element type and
      // ReferenceStrength.STRONG. The list handlers below match on this same 393.
      itemsDef = new ObjectListParameter("items", 393, INSTANCE, IndexedValueItemType.INSTANCE, ReferenceStrength.STRONG, "item", 0, null, 408);
    }

    assert Checks.verify(itemsDef != null);
    return itemsDef;
  }

  private static IntParameter defaultValueDef = null;

  public IntParameter getDefaultValueDef() {
    if (defaultValueDef == null) {
      // Keyed by 6958, which the int and listener handlers switch on. The default is 0, and the
      // bounds are Integer.MIN_VALUE and Integer.MAX_VALUE, so the range admits every int.
      defaultValueDef = new IntParameter("default_value", 6958, INSTANCE, 0, 394, -2147483648, 2147483647);

      defaultValueDef.setAttribute("category", "value");
    }

    assert Checks.verify(defaultValueDef != null);
    return defaultValueDef;
  }

  private static BooleanOption isPeriodicDef = null;

  public BooleanOption getIsPeriodicDef() {
    if (isPeriodicDef == null) {
      // Keyed by 16667, which the boolean and periodic-listener handlers switch on; the default is
      // false.
      isPeriodicDef = new BooleanOption("is_periodic", 16667, INSTANCE, false, 394);

      isPeriodicDef.setAttribute("category", "value");
    }

    assert Checks.verify(isPeriodicDef != null);
    return isPeriodicDef;
  }

  private static FunctionDef valueToNormalizedDef = null;

  public FunctionDef getValueToNormalizedDef() {
    if (valueToNormalizedDef == null) {
      // Takes one int named value and returns a double. invokeMethod dispatches it under 395 and
      // unboxes the first argument as Integer.
      valueToNormalizedDef = new FunctionDef("value_to_normalized_value", 395, INSTANCE, DoubleType.instance(), new ErrorMessageParam[] { new ErrorMessageParam("value", IntType.instance()) }, false);

      valueToNormalizedDef.setAttribute("not_engine", Boolean.TRUE);
    }

    assert Checks.verify(valueToNormalizedDef != null);
    return valueToNormalizedDef;
  }

  private static FunctionDef normalizedToValueDef = null;

  public FunctionDef getNormalizedToValueDef() {
    if (normalizedToValueDef == null) {
      // The reverse signature: takes one double and returns an int. It is dispatched under 396,
      // where the first argument is unboxed as Double.
      normalizedToValueDef = new FunctionDef("normalized_value_to_value", 396, INSTANCE, IntType.instance(), new ErrorMessageParam[] { new ErrorMessageParam("normalized_value", DoubleType.instance()) }, false);

      normalizedToValueDef.setAttribute("not_engine", Boolean.TRUE);
    }

    assert Checks.verify(normalizedToValueDef != null);
    return normalizedToValueDef;
  }

  private static FunctionDef addItemDef = null;

  public FunctionDef getAddItemDef() {
    if (addItemDef == null) {
      // Takes no parameters and returns void. Under 397 invokeMethod calls addItem and returns
      // null.
      addItemDef = new FunctionDef("add_item", 397, INSTANCE, PrimitiveTypes.voidType(), new ErrorMessageParam[0], false);

      addItemDef.setAttribute("not_engine", Boolean.TRUE);
    }

    assert Checks.verify(addItemDef != null);
    return addItemDef;
  }

  private static FunctionDef removeItemDef = null;

  public FunctionDef getRemoveItemDef() {
    if (removeItemDef == null) {
      // The single parameter uses the item type's object type, and under 9825 the dispatcher casts
      // arguments.get(0) to IndexedValueItem.
      removeItemDef = new FunctionDef("remove_item", 9825, INSTANCE, PrimitiveTypes.voidType(), new ErrorMessageParam[] { new ErrorMessageParam("item", IndexedValueItemType.INSTANCE.getObjectType()) }, false);

      removeItemDef.setAttribute("not_engine", Boolean.TRUE);
    }

    assert Checks.verify(removeItemDef != null);
    return removeItemDef;
  }

  private static FunctionDef copyItemsFromDef = null;

  public FunctionDef getCopyItemsFromDef() {
    if (copyItemsFromDef == null) {
      // The parameter uses this type's own object type, so the source passed under 9826 must be
      // another IndexedValue, as the cast in invokeMethod also requires.
      copyItemsFromDef = new FunctionDef("copy_items_from", 9826, INSTANCE, PrimitiveTypes.voidType(), new ErrorMessageParam[] { new ErrorMessageParam("other", INSTANCE.getObjectType()) }, false);

      copyItemsFromDef.setAttribute("not_engine", Boolean.TRUE);
    }

    assert Checks.verify(copyItemsFromDef != null);
    return copyItemsFromDef;
  }

  /**
   * For 6958 the field is assigned directly rather than through setDefaultValue as
   * setIntPropertyValue does. Any other id goes to the superclass.
   */
  protected void setIntProperty(IndexedValue object, int property, int value) {
    assert Checks.verify(object != null);
    // Zero is rejected as an id only when assertions are enabled. With them off, 0 matches no case
    // and reaches the superclass.
    assert Checks.verify(property != 0);
    switch (property)
    {
    case 6958:
      object.defaultValue = value; break;
    default:
      super.setIntProperty(object, property, value);
    }
  }

  public int getIntProperty(IndexedValue object, int property)
  {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property) {
    // Id 14 is not among this type's definitions but is still answered here, from getValue.
    case 14:
      return object.getValue();
    case 6958:
      return object.getDefaultValue();
    }
    return super.getIntProperty(object, property);
  }

  public void setIntPropertyValue(IndexedValue object, int property, int value) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property)
    {
    case 6958:
      object.setDefaultValue(value); break;
    default:
      super.setIntPropertyValue(object, property, value);
    }
  }

  /**
   * Initializes the default through initDefaultValue, a separate path from both the direct field
   * write and setDefaultValue.
   */
  public void setIntPropertyDefault(IndexedValue object, int property, int value) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property)
    {
    case 6958:
      object.initDefaultValue(value); break;
    default:
      super.setIntPropertyDefault(object, property, value);
    }
  }

  /**
   * For 6958 this registers a default-value listener. To unregister it, pass the same listener to
   * setObjectPropertyValue, which removes it.
   */
  public void setObjectProperty(IndexedValue object, int property, ValueListener3 value) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property)
    {
    case 6958:
      object.addDefaultValueListener(value); break;
    default:
      super.setObjectProperty(object, property, value);
    }
  }

  public void setObjectPropertyValue(IndexedValue object, int property, ValueListener3 value) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property)
    {
    case 6958:
      object.removeDefaultValueListener(value); break;
    default:
      super.setObjectPropertyValue(object, property, value);
    }
  }

  /**
   * For 16667 this writes the manualBpm field directly rather than calling setPeriodic.
   */
  protected void setBooleanProperty(IndexedValue object, int property, boolean value) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property)
    {
    case 16667:
      object.manualBpm = value; break;
    default:
      super.setBooleanProperty(object, property, value);
    }
  }

  public boolean getBooleanProperty(IndexedValue object, int property)
  {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property) {
    // Reads through isPeriodic, which the two setter paths above and below reach by different
    // routes.
    case 16667:
      return object.isPeriodic();
    }
    return super.getBooleanProperty(object, property);
  }

  public void setBooleanPropertyValue(IndexedValue object, int property, boolean value) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property)
    {
    case 16667:
      object.setPeriodic(value); break;
    default:
      super.setBooleanPropertyValue(object, property, value);
    }
  }

  public void setBooleanPropertyDefault(IndexedValue object, int property, boolean value) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property)
    {
    case 16667:
      object.initPeriodic(value); break;
    default:
      super.setBooleanPropertyDefault(object, property, value);
    }
  }

  /**
   * For 16667 this registers a periodic listener. The matching removal is setObjectPropertyOther.
   */
  public void setObjectPropertyDefault(IndexedValue object, int property, ValueListener3 value) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property)
    {
    case 16667:
      object.addPeriodicListener(value); break;
    default:
      super.setObjectPropertyDefault(object, property, value);
    }
  }

  public void setObjectPropertyOther(IndexedValue object, int property, ValueListener3 value) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property)
    {
    case 16667:
      object.removePeriodicListener(value); break;
    default:
      super.setObjectPropertyOther(object, property, value);
    }
  }

  /**
   * For 393 this swaps the items list reference wholesale. Unlike clearProperty or setItemAt, it
   * makes no per-item call.
   */
  protected void setListProperty(IndexedValue object, int property, List value) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property)
    {
    case 393:
      object.items = value; break;
    default:
      super.setListProperty(object, property, value);
    }
  }

  public List getListProperty(IndexedValue object, int property)
  {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property) {
    case 393:
      return object.getItems();
    }
    return super.getListProperty(object, property);
  }

  public int getSizeProperty(IndexedValue object, int property)
  {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property) {
    case 393:
      // Reports the count from getItemCount rather than the size of the list returned by
      // getListProperty.
      return object.getItemCount();
    }
    return super.getSizeProperty(object, property);
  }

  public MetadataHolder getItemProperty(IndexedValue object, int property, int index)
  {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    // Only the lower bound is asserted here. Any upper-bound check is left to getItem.
    assert Checks.verify(index >= 0);
    switch (property) {
    case 393:
      return object.getItem(index);
    }
    return super.getItemProperty(object, property, index);
  }

  public int getItemIndex(IndexedValue object, int property, MetadataHolder holder)
  {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    assert Checks.verify(holder != null);
    switch (property) {
    case 393:
      // The holder is cast to IndexedValueItem, so for 393 a holder of another type throws
      // ClassCastException.
      return object.indexOfItem((IndexedValueItem)holder);
    }
    return super.getItemIndex(object, property, holder);
  }

  protected void setItemAt(IndexedValue object, int property, MetadataHolder value, int index) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    assert Checks.verify(value != null);
    assert Checks.verify(index >= 0);
    switch (property) {
    case 393:
      object.setItem((IndexedValueItem)value, index); break;
    default:
      super.setItemAt(object, property, value, index);
    }
  }

  protected void setItemAtFlagged(IndexedValue object, int property, MetadataHolder value, int index, boolean internal) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    assert Checks.verify(value != null);
    assert Checks.verify(index >= 0);
    switch (property) {
    case 393:
      // The internal flag is passed straight to the three-argument setItem. setItemAt instead uses
      // the two-argument form.
      object.setItem((IndexedValueItem)value, index, internal); break;
    default:
      super.setItemAtFlagged(object, property, value, index, internal);
    }
  }

  protected void clearProperty(IndexedValue object, int property) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    switch (property) {
    case 393:
      // Empties the items through clearItems. setListProperty instead replaces the list reference.
      object.clearItems(); break;
    default:
      super.clearProperty(object, property);
    }
  }

  protected void setTypedProperty(IndexedValue object, int property, ChildListener listener) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    assert Checks.verify(listener != null);
    switch (property) {
    case 393:
      // Registers a child listener on the items list. It is removed by passing the same listener
      // to setTypedPropertyValue.
      object.addItemsListener(listener); break;
    default:
      super.setTypedProperty(object, property, listener);
    }
  }

  protected void setTypedPropertyValue(IndexedValue object, int property, ChildListener listener) {
    assert Checks.verify(object != null);
    assert Checks.verify(property != 0);
    assert Checks.verify(listener != null);
    switch (property) {
    case 393:
      object.removeItemsListener(listener); break;
    default:
      super.setTypedPropertyValue(object, property, listener);
    }
  }

  /**
   * Arguments are read by position with unchecked casts. For 3690 they are ignored and the display
   * value is returned. The void functions 397, 9825 and 9826 return null.
   */
  public Object invokeMethod(IndexedValue object, int functionDef, List arguments) {
    assert Checks.verify(object != null);
    assert Checks.verify(functionDef != 0);
    switch (functionDef)
    {
    case 3690:
      return object.getDisplayValue();

    case 395:
      // Example: with arguments [7], get(0) is Integer 7, so valueToNormalized receives 7. An
      // argument boxed as another type, such as Long, throws ClassCastException.
      return object.valueToNormalized(((Integer)arguments.get(0)).intValue());

    case 396:
      return object.normalizedToValue(((Double)arguments.get(0)).doubleValue());

    case 397:
      object.addItem();
      return null;

    case 9825:
      object.removeItem((IndexedValueItem)arguments.get(0));
      return null;

    case 9826:
      object.copyItemsFrom((IndexedValue)arguments.get(0));
      return null;
    }
    // The superclass's invokeDispatch is called explicitly. Calling this class's override would
    // cast again and re-enter invokeMethod with the same unknown id, recursing without end.
    return super.invokeDispatch(object, functionDef, arguments);
  }

  @Override
  public Object invokeDispatch(AbstractAutomatableParameter object, int functionDef, List arguments)
  {
    // Entry point for callers holding the generic parameter type. Ids this class does not own end
    // in super.invokeDispatch through invokeMethod.
    return invokeMethod((IndexedValue)object, functionDef, arguments);
  }

  // Overrides of the generic entry points; each casts and forwards to the IndexedValue handler above.
  @Override
  protected void setIntProperty(MetadataHolder object, int property, int value)
  {
    setIntProperty((IndexedValue)object, property, value);
  }

  @Override
  public int getIntProperty(MetadataHolder object, int property)
  {
    return getIntProperty((IndexedValue)object, property);
  }

  @Override
  public Object invokeMethod(DocumentObject object, int functionDef, List arguments)
  {
    return invokeMethod((IndexedValue)object, functionDef, arguments);
  }

  @Override
  protected void setTypedPropertyValue(DocumentObject object, int property, ChildListener listener)
  {
    setTypedPropertyValue((IndexedValue)object, property, listener);
  }

  @Override
  protected void setTypedProperty(DocumentObject object, int property, ChildListener listener)
  {
    setTypedProperty((IndexedValue)object, property, listener);
  }

  @Override
  protected void clearProperty(DocumentObject object, int property)
  {
    clearProperty((IndexedValue)object, property);
  }

  @Override
  protected void setItemAtFlagged(DocumentObject object, int property, MetadataHolder value, int index, boolean internal)
  {
    setItemAtFlagged((IndexedValue)object, property, value, index, internal);
  }

  @Override
  protected void setItemAt(DocumentObject object, int property, MetadataHolder value, int index)
  {
    setItemAt((IndexedValue)object, property, value, index);
  }

  @Override
  public int getItemIndex(DocumentObject object, int property, MetadataHolder holder)
  {
    return getItemIndex((IndexedValue)object, property, holder);
  }

  @Override
  public MetadataHolder getItemProperty(DocumentObject object, int property, int index)
  {
    return getItemProperty((IndexedValue)object, property, index);
  }

  @Override
  public int getSizeProperty(DocumentObject object, int property)
  {
    return getSizeProperty((IndexedValue)object, property);
  }

  @Override
  public List getListProperty(DocumentObject object, int property)
  {
    return getListProperty((IndexedValue)object, property);
  }

  @Override
  protected void setListProperty(DocumentObject object, int property, List value)
  {
    setListProperty((IndexedValue)object, property, value);
  }

  @Override
  public void setObjectPropertyValue(DocumentObject object, int property, ValueListener3 value)
  {
    setObjectPropertyValue((IndexedValue)object, property, value);
  }

  @Override
  public void setObjectProperty(DocumentObject object, int property, ValueListener3 value)
  {
    setObjectProperty((IndexedValue)object, property, value);
  }

  @Override
  public void setIntPropertyDefault(DocumentObject object, int property, int value)
  {
    setIntPropertyDefault((IndexedValue)object, property, value);
  }

  @Override
  public void setIntPropertyValue(DocumentObject object, int property, int value)
  {
    setIntPropertyValue((IndexedValue)object, property, value);
  }

  /**
   * The generic assign path uses setIntProperty's direct field write, not setIntPropertyValue.
   */
  @Override
  protected void assignIntProperty(DocumentObject object, int property, int value)
  {
    setIntProperty((IndexedValue)object, property, value);
  }

  @Override
  public int readIntProperty(DocumentObject object, int property)
  {
    // Reads through the same handler as getIntProperty, so id 14 and 6958 are answered here as
    // well.
    return getIntProperty((IndexedValue)object, property);
  }

  @Override
  public void setObjectPropertyOther(DocumentObject object, int property, ValueListener3 value)
  {
    setObjectPropertyOther((IndexedValue)object, property, value);
  }

  @Override
  public void setObjectPropertyDefault(DocumentObject object, int property, ValueListener3 value)
  {
    setObjectPropertyDefault((IndexedValue)object, property, value);
  }

  @Override
  public void setBooleanPropertyDefault(DocumentObject object, int property, boolean value)
  {
    setBooleanPropertyDefault((IndexedValue)object, property, value);
  }

  @Override
  public void setBooleanPropertyValue(DocumentObject object, int property, boolean value)
  {
    setBooleanPropertyValue((IndexedValue)object, property, value);
  }

  @Override
  protected void setBooleanProperty(DocumentObject object, int property, boolean value)
  {
    setBooleanProperty((IndexedValue)object, property, value);
  }

  @Override
  public boolean getBooleanProperty(DocumentObject object, int property)
  {
    return getBooleanProperty((IndexedValue)object, property);
  }

  @Override
  protected MetadataHolder createNode()
  {
    // New nodes are built by createValue, so each call yields a fresh IndexedValue.
    return createValue();
  }
}
