package com.drarovan.base.serial.file;

import java.util.List;

import com.drarovan.base.serial.FieldId;

import unnamed.PropertyElement;

/**
 * Short names for reading and writing the properties of serialized elements, as the converters of old documents use
 * them (see {@link PropertyAccess}, {@link PropertyElementUtil}, {@link PropertyValues}).
 */
public final class XFF
{
   private XFF()
   {
   }

   /** The nested element under the key; null when it is absent and optional. */
   public static PropertyElement jaQ(final PropertyElement element, final FieldId key, final boolean optional)
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      return PropertyAccess.getElement(element, key, optional);
   }

   /** The elements listed under the key. */
   public static List<PropertyElement> FHv(final PropertyElement element, final FieldId key)
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      return PropertyElementUtil.getElementList(element, key);
   }

   /** The value under the key as the type; null when it is absent and not required. */
   public static Object v33(final PropertyElement element, final FieldId key, final Class<?> type,
                            final boolean required)
      throws IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      if (!element.has(key))
      {
         if (required)
            throw new MissingPropertyElementException(key);
         return null;
      }
      return PropertyElementUtil.getElement(element, key, type);
   }

   public static void v33(final PropertyElement element, final FieldId key, final double value)
   {
      PropertyValues.setDouble(element, key, value);
   }

   public static void v33(final PropertyElement element, final FieldId key, final int value)
   {
      PropertyValues.setInt(element, key, value);
   }

   public static void TUp(final PropertyElement element, final FieldId key, final String value)
   {
      PropertyValues.setString(element, key, value);
   }

   public static void TUp(final PropertyElement element, final FieldId key, final boolean value)
   {
      PropertyValues.setBoolean(element, key, value);
   }
}
