/*
 * For each ManagedObject it is handed, attaches every list named by the object's class list
 * descriptors to one target scope. It accepts every relation and every object, so it filters
 * nothing during a traversal.
 */
package com.drarovan.ramona.core;

import unnamed.ListDescriptor;
import unnamed.Owner2;

class ChildVisitor implements ObjectVisitor {

   ChildVisitor(final Engine engine, final ObjectScope target) {
      this.target = target;
   }

   public void visitChildren(final ManagedObject object) {
      for (final ListDescriptor r : object.getObjectClass().getListDescriptors()) {
         r.getList(object).attach(target);
      }

   }

   @Override
   public boolean shouldFollow(final Owner2 r, final ManagedObject object) {
      return true;
   }

   @Override
   public boolean shouldVisit(final ManagedObject dependentObject) {
      return true;
   }

   @Override
   public void visit(final Object object) {
      // The cast assumes that the traversal passes only ManagedObject instances.
      visitChildren((ManagedObject) object);
   }

   final ObjectScope target;
}
