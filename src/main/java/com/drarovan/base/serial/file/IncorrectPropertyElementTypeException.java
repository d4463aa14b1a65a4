package com.drarovan.base.serial.file;

import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.InvalidDocumentException;

/**
 * Thrown when a property of a serialized element holds a value of another type than the reader expects.
 */
public class IncorrectPropertyElementTypeException extends InvalidDocumentException {

   public IncorrectPropertyElementTypeException(final FieldId key, final Class<?> expected, final Object actual) {
      super("property " + key + ": expected " + expected.getSimpleName() + " but found "
            + (actual == null ? "null" : actual.getClass().getSimpleName()));
   }

   public IncorrectPropertyElementTypeException(final String message) {
      super(message);
   }
}
