package unnamed;

import com.drarovan.base.serial.FieldId;

/** A property of a serialized element that refers to another object of the document. */
public class ObjectReferenceProperty extends ElementProperty {

   public ObjectReferenceProperty(final FieldId key, final StringObjectReference reference) {
      super(key, reference);
   }

   public StringObjectReference getReference() {
      return (StringObjectReference) getRawValue();
   }

   public void setReference(final StringObjectReference reference) {
      setRawValue(reference);
   }
}
