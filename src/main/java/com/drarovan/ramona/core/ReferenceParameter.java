/*
 * Presents a single-valued reference on one owner as a collection of at most one MetadataTarget.
 * Reads, writes and listener registration call the FileItemParameter with the owner. Settability
 * and observability come from that descriptor, and the setter and listener methods assert them.
 * Paths are built as a ReferencePath from the owner's object path instead of the base MemberPath.
 */
package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.List;

import unnamed.Assertions;
import unnamed.ContextAccessor;
import unnamed.FileItemParameter;
import unnamed.MemberDescriptor;
import unnamed.Owner2;
import unnamed.ParameterDescriptor;
import unnamed.ReferenceValue;
import unnamed.ValueListener3;

public class ReferenceParameter extends ReferenceMember implements ReferenceValue {

   public ReferenceParameter(final ManagedObject object, final FileItemParameter parameter) {
      super(object);
      assert Assertions.check(parameter != null);

      this.reference = parameter;
   }

   public FileItemParameter getReference() {
      return reference;
   }

   public MetadataTarget getTarget() {
      return reference.getTarget(getOwner());
   }

   @Override
   public MetadataTarget getElement(final int index) {
      return reference.getTargetAt(getOwner(), index);
   }

   @Override
   public int getCount() {
      // The count is 0 while no target is set and 1 otherwise.
      return getTarget() == null ? 0 : 1;
   }

   @Override
   public int indexOf(final MetadataTarget object) {
      // Only index 0 exists, and the assert requires the argument to be the current target; with
      // assertions disabled, any object still gets 0.
      assert Assertions.check(object == getTarget());
      return 0;
   }

   @Override
   public void addListener(final ValueListener3 listener) {
      assert Assertions.check(isObservable());
      reference.addListener(getOwner(), listener);
   }

   @Override
   public boolean isObservable() {
      return reference.isObservable();
   }

   @Override
   public boolean isSettable() {
      return reference.isSettable();
   }

   @Override
   public void removeListener(final ValueListener3 listener) {
      assert Assertions.check(isObservable());
      reference.removeListener(getOwner(), listener);
   }

   public void setTarget(final MetadataTarget value) {
      assert Assertions.check(isSettable());
      reference.setTarget(getOwner(), value);
   }

   public com.drarovan.ramona.path.ReferencePath createPath2() {
      return new com.drarovan.ramona.path.ReferencePath(owner.getObjectPath(), getReference());
   }

   @Override
   public List collectValues(final String attribute) {
      // A capacity of 1 matches the single possible target, and the two-argument overload fills
      // the list.
      final List result = new ArrayList<>(1);
      collectValues(result, attribute);
      return result;
   }

   @Override
   public Owner2 getRelation() {
      return getReference();
   }

   @Override
   public void setValue(final Object value) {
      setTarget((MetadataTarget) value);
   }

   @Override
   public ParameterDescriptor getParameterDescriptor() {
      return getReference();
   }

   @Override
   public Object getValue() {
      return getTarget();
   }

   @Override
   public com.drarovan.ramona.path.Path createPath() {
      // This override makes paths for this member reference paths rather than the generic member
      // path.
      return createPath2();
   }

   @Override
   public MemberDescriptor getMember() {
      return getReference();
   }

   @Override
   public ContextAccessor getContextAccessor() {
      return getReference();
   }


   private final FileItemParameter reference;
}
