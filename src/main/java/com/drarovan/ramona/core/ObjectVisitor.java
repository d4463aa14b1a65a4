package com.drarovan.ramona.core;

import unnamed.Owner2;

/**
 * Visits the objects of an object tree.
 */
public interface ObjectVisitor {

   /**
    * Whether the visit goes on along the relation from the object.
    */
   boolean shouldFollow(Owner2 relation, ManagedObject object);

   boolean shouldVisit(ManagedObject dependentObject);

   void visit(Object object);
}
