package com.drarovan.base.serial.file;

import com.drarovan.base.serial.FieldId;
import com.drarovan.base.serial.InvalidDocumentException;

/**
 * Thrown when a serialized element lacks a property that must be there.
 */
public class MissingPropertyElementException extends InvalidDocumentException {

   public MissingPropertyElementException(final FieldId key) {
      super("missing property " + key);
      this.key = key;
   }

   public MissingPropertyElementException(final String message) {
      super(message);
      this.key = null;
   }

   private final FieldId key;
}
