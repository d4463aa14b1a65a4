package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The class descriptor of a value type that objects hold in a field (a list of targets, a set of options): its fields
 * are collected once, and it creates the default value of such a field.
 */
public abstract class RegisteredType extends ContextAccess {

   /** The fields collected by {@link #initializeFields()}. */
   protected static final List BASE_FIELDS = new ArrayList();

   protected RegisteredType(final String name, final int id) {
      super(name, id);
   }

   /** Collects the fields of the type; generated types collect into {@link #BASE_FIELDS}. */
   public void initializeFields() {
      addFields(BASE_FIELDS);
   }

   /** Called once the fields are collected. */
   public void finishFields() {
   }

   @Override
   public void initialize() {
      super.initialize();
      initializeFields();
      finishFields();
   }

   /** The Java class of the values. */
   public abstract Class getValueClass();

   @Override
   public Class getObjectClass() {
      return getValueClass();
   }

   /** Whether a field of the type holds several values. */
   public boolean isMultiValued() {
      return false;
   }

   /** Whether a field of the type must hold a value. */
   public boolean isMandatory() {
      return true;
   }

   /** The element name of a value in documents. */
   public String getElementName() {
      return getName();
   }

   /** The value a field of the type holds until it is set. */
   public MetadataHolder getDefaultValue() {
      return createValue();
   }

   /** Creates a new value of the type. */
   protected MetadataHolder createValue() {
      return createObject();
   }
}
