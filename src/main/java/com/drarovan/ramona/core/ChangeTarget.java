package com.drarovan.ramona.core;

/**
 * What takes the changes of a part of the model (its document, or an object that decides for it): a change begins
 * only when {@link #beginChange} accepts it.
 */
public interface ChangeTarget
{
   /**
    * A change with the title is about to be made.
    *
    * @return whether it may be made now (false when the target takes no changes now, e.g. it is read-only)
    */
   boolean beginChange(String title);
}
