package com.drarovan.base.serial.file;

import java.util.UUID;

import com.drarovan.base.serial.FieldId;

import unnamed.PropertyElement;

/**
 * Reading and writing the properties of a serialized element by key, with nested elements that may be optional
 * (see {@link PropertyValues} and {@link PropertyElementUtil}).
 */
public final class PropertyAccess
{
   private PropertyAccess()
   {
   }

   /**
    * The nested element under the key; null when it is absent and optional.
    *
    * @throws MissingPropertyElementException when it is absent and not optional
    */
   public static PropertyElement getElement( final PropertyElement element, final FieldId key, final boolean optional )
      throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      if( optional && !element.has( key ) )
         return null;
      final Object value = PropertyValues.get( element, key );
      if( value == null )
      {
         if( optional )
            return null;
         throw new BadObjectReferenceException( "property " + key + " refers to no element" );
      }
      if( !( value instanceof PropertyElement nested ) )
         throw new IncorrectPropertyElementTypeException( key, PropertyElement.class, value );
      return nested;
   }

   /** The value under the key, as the given type. */
   public static <T> T getObject( final PropertyElement element, final FieldId key, final Class<T> type )
      throws IncorrectPropertyElementTypeException, MissingPropertyElementException
   {
      return PropertyElementUtil.getElement( element, key, type );
   }

   public static void setUuid( final PropertyElement element, final FieldId key, final UUID value )
   {
      element.put( key, value );
   }

   public static void setString( final PropertyElement element, final FieldId key, final String value )
   {
      PropertyValues.setString( element, key, value );
   }

   public static void setBoolean( final PropertyElement element, final FieldId key, final boolean value )
   {
      PropertyValues.setBoolean( element, key, value );
   }

   public static void setInt( final PropertyElement element, final FieldId key, final int value )
   {
      PropertyValues.setInt( element, key, value );
   }
}
