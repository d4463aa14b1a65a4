package com.drarovan.ramona.core;

import unnamed.MemberDescriptor;

/**
 * A change of one member of a model object, as the listeners placed on the object or on one of its ancestors
 * ({@link MetadataHolder#addListener}) are told of it.
 *
 * @param source   the object whose member changed
 * @param memberId the id of the member in the object's class
 * @param event    what the member's own listeners were told (mostly a {@code ValueContext})
 */
public record MemberChange(MetadataHolder source, int memberId, Object event) {

   /** The name of the member that changed, or its id as text when its class does not know it. */
   public String memberName() {
      try {
         final MemberDescriptor member = source.getObjectClass().getMember(memberId);
         return member != null ? member.getName() : Integer.toString(memberId);
      } catch (final RuntimeException e) {
         return Integer.toString(memberId);
      }
   }
}
