package com.drarovan.base.testing;

/** A test node below the one that sets it up (see {@link ChoiceValue#setupDescendandTest}). */
public interface DescendantTest
{
   /**
    * The path naming this test node below the node that set it up.
    */
   String getTestPath();
}
