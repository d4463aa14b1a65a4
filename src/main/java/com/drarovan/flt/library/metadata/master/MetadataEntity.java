package com.drarovan.flt.library.metadata.master;

import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

import unnamed.ContextAccess;
import unnamed.ContextAccessor;
import unnamed.MemberDescriptor;
import unnamed.ValueListener3;

/**
 * The base of the library's metadata objects (the metadata of a file, a list of such): a model object whose class
 * descriptor is the one its generated class names ({@link #asSchema()}), each level of the generated hierarchy
 * giving itself and its descriptor under its own names.
 */
public abstract class MetadataEntity extends MetadataHolder
{
   protected MetadataEntity()
   {
   }

   public abstract MetadataEntityInfo getLabels();

   public abstract MetadataEntity getValues();

   public abstract ContextAccess asSchema();

   public abstract MetadataTarget asRecord();

   public abstract MetadataHolder asEntity();

   public abstract ContextAccessor asInfo();

   /** The class descriptor that the generated class names. */
   @Override
   public ContextAccess getContextAccess()
   {
      final ContextAccess schema = asSchema();
      schema.finishSetup();
      return schema;
   }

   /** The member with the id, or null when the class declares none. */
   protected final MemberDescriptor findMember(final int memberId)
   {
      return getContextAccess().getMember(memberId);
   }

   /** Registers, before a setter assigns it, the new value of a member with the change recorder of the engine. */
   protected final void changeMember(final int memberId, final Object oldValue, final Object newValue)
   {
      final MemberDescriptor member = findMember(memberId);
      if (member != null)
         recordChange(member, this, newValue);
   }

   /** Adds a listener told of each change of the member. */
   protected final void listen(final int memberId, final ValueListener3 listener)
   {
      addMemberListener(memberId, listener);
   }
}
