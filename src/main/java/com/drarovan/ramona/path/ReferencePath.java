package com.drarovan.ramona.path;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.FileItemParameter;

/**
 * The path of a reference member of an object; resolves to the referenced object.
 */
public class ReferencePath extends MemberPath {

   public ReferencePath(final ObjectPath objectPath, final FileItemParameter reference) {
      super(objectPath, reference);
      this.reference = reference;
   }

   @Override
   public Object resolve(final MetadataHolder root) throws PathLookupException {
      final MetadataHolder owner = (MetadataHolder) super.resolve(root);
      return reference.getTarget(owner);
   }

   private final FileItemParameter reference;
}
