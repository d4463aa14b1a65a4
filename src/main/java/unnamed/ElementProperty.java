package unnamed;

import com.drarovan.base.serial.FieldId;

/**
 * One property of a serialized element as an object: its key and its value. A property made on its own is added to
 * an element with {@link PropertyElement#addProperty}; a property read from an element (see
 * {@link com.drarovan.base.serial.file.FormatUpgrader#getElement}) stays bound to it, so that setting its value
 * writes into the element.
 */
public abstract class ElementProperty {

   protected ElementProperty(final FieldId key, final Object value) {
      assert Checks.check(key != null);
      this.key = key;
      this.value = value;
   }

   public FieldId getKey() {
      return key;
   }

   /** The value as the element stores it. */
   public Object getRawValue() {
      return value;
   }

   protected void setRawValue(final Object value) {
      this.value = value;
      if (owner != null) {
         owner.put(key, value);
      }
   }

   /** Binds this property to the element that holds it. */
   public void bind(final PropertyElement owner) {
      this.owner = owner;
   }

   @Override
   public String toString() {
      return key + "=" + value;
   }

   private final FieldId key;
   private Object value;
   private PropertyElement owner;
}
