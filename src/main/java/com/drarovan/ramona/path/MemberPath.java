package com.drarovan.ramona.path;

import com.drarovan.ramona.core.MetadataHolder;

import unnamed.MemberDescriptor;

/**
 * The path of a member of an object: the object's path and the member's name.
 */
public class MemberPath extends Path {

   public MemberPath(final ObjectPath objectPath, final MemberDescriptor member) {
      assert objectPath != null && member != null;
      this.objectPath = objectPath;
      this.member = member;
   }

   /** Resolves to the object that holds the member. */
   @Override
   public Object resolve(final MetadataHolder root) throws PathLookupException {
      return objectPath.resolve(root);
   }

   @Override
   public String toString() {
      return objectPath + "." + member.getName();
   }

   private final ObjectPath objectPath;
   private final MemberDescriptor member;
}
