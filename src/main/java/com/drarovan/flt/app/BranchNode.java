package com.drarovan.flt.app;

/**
 * A branch of a tree that the application shows over a model (e.g. an open project's entries, or the open project
 * itself): it reads its children again when the list it shows changes.
 */
public interface BranchNode
{
   /** Reads the children from the model again and shows them. */
   void refresh();

   /** The project document the branch shows. */
   unnamed.EventSink getModel();
}
