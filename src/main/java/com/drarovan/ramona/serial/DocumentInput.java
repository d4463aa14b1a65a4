package com.drarovan.ramona.serial;

import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.MemberDescriptor;

/**
 * The saved state of model objects as a document being read hands it to them: the stored value of a member of an
 * object, when there is one.
 */
public interface DocumentInput extends SerialInput {

   /** Whether the document stores a value of the member for the object. */
   boolean hasValue(MetadataHolder object, MemberDescriptor member);

   /** The stored value of the member of the object. */
   Object readValue(MetadataHolder object, MemberDescriptor member) throws InvalidDocumentException;
}
