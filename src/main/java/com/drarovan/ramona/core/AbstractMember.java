/*
 * Wraps one member of a single owning ManagedObject. Subclasses supply the MemberDescriptor
 * through getMember. From the owner and that descriptor the base derives equality, hashing,
 * naming, a MemberPath and the active flag, engine and task context. The engine and task context
 * are read through the owner, so a member keeps none of that state itself.
 */
package com.drarovan.ramona.core;

import unnamed.Assertions;
import unnamed.ContextAccessor;
import unnamed.KeyAttributes;
import unnamed.MemberDescriptor;
import unnamed.ModelNode;
import unnamed.TaskContext;

public abstract class AbstractMember extends AbstractElement implements ModelNode {

   protected AbstractMember(final ManagedObject parent) {
      // The owner must be non-null, because every later method dereferences it without a check.
      assert Assertions.check(parent != null);
      owner = parent;
   }

   @Override
   public final boolean isActive() {
      return owner.isActive();
   }

   @Override
   public boolean equals(final Object object) {
      if (object == this) {
         return true;
      }
      if (object == null || !(object instanceof AbstractMember)) {
         return false;
      }
      final AbstractMember that = (AbstractMember) object;
      // Equality needs the very same owner instance, compared by identity, and equal descriptors;
      // wrappers of two different subclasses over the same owner and descriptor still compare
      // equal.
      return owner == that.owner && getMember().equals(that.getMember());
   }

   @Override
   public int hashCode() {
      // Adds the owner's hash to the hash of the descriptor's name, so members that are equal
      // share a hash as long as equal descriptors report the same name.
      return owner.hashCode() + getMember().getName().hashCode();
   }

   public String getMemberName() {
      return getMember().getName();
   }

   @Override
   public ManagedObject getOwner() {
      return owner;
   }

   /**
    * Abstract model describing the member.
    *
    * @return The member descriptor.
    */
   public abstract MemberDescriptor getMember();
   
   public com.drarovan.ramona.path.Path createPath() {
      return new com.drarovan.ramona.path.MemberPath(owner.getObjectPath(), getMember());
   }

   @Override
   public String toString() {
      return getClass().getName() + "[" + "member_name=" + getMember().getName() + ",object=" + owner.toString()
            + "]";
   }
   
   @Override
   public Engine getEngine() {
     return owner.getEngine();
   }

   @Override
   public TaskContext getTaskContext() {
     return owner.getTaskContext();
   }
   
   @Override
   public KeyAttributes getKeyAttributes() {
     // The owner computes the key attributes and receives this member so it knows which one is
     // asked about.
     return owner.getKeyAttributes(this);
   }
   
   @Override
   public ContextAccessor getContextAccessor() {
     // Subclasses override this to return their specific descriptor type.
     return getMember();
   }

   protected final ManagedObject owner;
}
