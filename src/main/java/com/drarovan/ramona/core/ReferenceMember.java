package com.drarovan.ramona.core;

import java.util.List;

import unnamed.AttributeDescriptor;
import unnamed.MemberDescriptor;
import unnamed.Owner2;

/**
 * A handle on a relation member of an object (a single reference or a list of objects): its objects by index.
 */
public abstract class ReferenceMember extends AbstractMember implements ReferenceHolder {

   protected ReferenceMember(final ManagedObject owner) {
      super(owner);
   }

   public abstract MetadataTarget getElement(int index);

   public abstract int getCount();

   public abstract int indexOf(MetadataTarget object);

   public abstract Owner2 getRelation();

   /** The values of the named attribute of the referenced objects. */
   public abstract List collectValues(String attribute);

   /** Adds the values of the named attribute of the referenced objects to the list. */
   @SuppressWarnings("unchecked")
   public void collectValues(final List result, final String attribute) {
      for (int i = 0, n = getCount(); i < n; ++i) {
         final MetadataTarget element = getElement(i);
         if (element == null) {
            continue;
         }
         final MemberDescriptor member = element.getObjectClass().getMember(attribute);
         if (member instanceof AttributeDescriptor descriptor) {
            result.add(descriptor.getValue(element));
         }
      }
   }

   /** Attaches the referenced objects to the scope. */
   public void attach(final ObjectScope scope) {
      for (int i = 0, n = getCount(); i < n; ++i) {
         if (getElement(i) instanceof MetadataHolder holder) {
            scope.attach(holder);
         }
      }
   }
}
