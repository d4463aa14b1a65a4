package com.drarovan.flt.app;

/**
 * A branch of a tree that the application shows over a model list (e.g. an open project's entries): it reads its
 * children again when the list it shows changes.
 */
public interface BranchNode
{
   /** Reads the children from the model again and shows them. */
   void refresh();
}
