package com.drarovan.flt.document.core.iface;

import com.drarovan.base.serial.InvalidDocumentException;

/**
 * Thrown when a preset identifier or a path of preset identifiers names no element.
 */
public class InvalidPresetIdentifierException extends InvalidDocumentException {

   public InvalidPresetIdentifierException(final String identifier) {
      super("invalid preset identifier " + identifier);
      this.identifier = identifier;
   }

   private final String identifier;
}
