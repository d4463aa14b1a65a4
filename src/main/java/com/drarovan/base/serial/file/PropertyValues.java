/*
 * Reads and writes typed property values of a PropertyElement by FieldId key. Every getter goes
 * through the one-argument get, which rejects an absent key, and then through the private typed
 * get, which rejects a value of the wrong type. Setters put the value straight into the element
 * with no check.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.FieldId;

import unnamed.PropertyElement;

/**
 * Typed reading and writing of the properties of a serialized element.
 */
public final class PropertyValues {

   private PropertyValues() {
   }

   /**
    * An absent key throws, but a key that is present with a null value returns null here.
    */
   public static Object get(final PropertyElement element, final FieldId key) throws MissingPropertyElementException {
      if (!element.has(key)) {
         throw new MissingPropertyElementException(key);
      }
      return element.get(key);
   }

   private static <T> T get(final PropertyElement element, final FieldId key, final Class<T> type)
         throws MissingPropertyElementException, IncorrectPropertyElementTypeException {
      final Object value = get(element, key);
      // A present null value also fails this test, so the typed reads never return null.
      if (!type.isInstance(value)) {
         throw new IncorrectPropertyElementTypeException(key, type, value);
      }
      return type.cast(value);
   }

   public static int getInt(final PropertyElement element, final FieldId key)
         throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      final Number value = get(element, key, Number.class);
      // Since && binds tighter than ||, the range test applies only to Long. A Long of 7 reads as
      // 7, but 5000000000L has intValue 705032704, which differs, so it throws. Double and Float
      // throw whatever their value.
      if (value instanceof Double || value instanceof Float || value instanceof Long && value.longValue() != value.intValue()) {
         throw new IncorrectPropertyElementTypeException(key, Integer.class, value);
      }
      return value.intValue();
   }

   public static void setInt(final PropertyElement element, final FieldId key, final int value) {
      element.put(key, value);
   }

   public static double getDouble(final PropertyElement element, final FieldId key)
         throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      // Any Number is accepted, so an int written by setInt reads back here as a double.
      return get(element, key, Number.class).doubleValue();
   }

   public static void setDouble(final PropertyElement element, final FieldId key, final double value) {
      element.put(key, value);
   }

   public static boolean getBoolean(final PropertyElement element, final FieldId key)
         throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      return get(element, key, Boolean.class);
   }

   public static void setBoolean(final PropertyElement element, final FieldId key, final boolean value) {
      element.put(key, value);
   }

   public static String getString(final PropertyElement element, final FieldId key)
         throws IncorrectPropertyElementTypeException, MissingPropertyElementException {
      return get(element, key, String.class);
   }

   public static void setString(final PropertyElement element, final FieldId key, final String value) {
      element.put(key, value);
   }
}
