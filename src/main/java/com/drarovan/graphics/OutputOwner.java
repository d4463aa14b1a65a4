package com.drarovan.graphics;

/** Owns the outputs it opens: told when one is closed. */
public interface OutputOwner
{
   /**
    * Called when one of the outputs this owner opened is closed.
    */
   void closeChild();
}
