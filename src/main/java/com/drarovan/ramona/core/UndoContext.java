package com.drarovan.ramona.core;

/**
 * The undo step that an indexed change of an object is made in: it is told before and after the value at the index
 * changes, so that it can keep the old and the new state of the object.
 */
public interface UndoContext {

   /** Called before the value of the object at the index changes. */
   void before(Object object, int index);

   /** Called after the value of the object at the index changed. */
   void after(Object object, int index);
}
