package com.drarovan.base.serial.file;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.serial.FieldId;

import unnamed.PropertyElement;

/**
 * Access to the nested elements of a serialized element.
 */
public final class PropertyElementUtil {

   private PropertyElementUtil() {
   }

   /** The nested element under the key, as the given type. */
   public static <T> T getElement(final PropertyElement element, final FieldId key, final Class<T> type)
         throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      final Object value = PropertyValues.get(element, key);
      if (!type.isInstance(value)) {
         throw new IncorrectPropertyElementTypeException(key, type, value);
      }
      return type.cast(value);
   }

   /**
    * The elements listed under the key: a list of elements, or the child elements of the nested element.
    */
   public static List<PropertyElement> getElementList(final PropertyElement element, final FieldId key)
         throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
      final Object value = PropertyValues.get(element, key);
      if (value instanceof PropertyElement nested) {
         return nested.getElements();
      }
      if (!(value instanceof List<?> list)) {
         throw new IncorrectPropertyElementTypeException(key, List.class, value);
      }
      final List<PropertyElement> result = new ArrayList<>(list.size());
      for (final Object item : list) {
         if (!(item instanceof PropertyElement e)) {
            throw new BadObjectReferenceException("property " + key + " lists " + item + ", not an element");
         }
         result.add(e);
      }
      return result;
   }
}
