package com.drarovan.base.test.client;

/** A group of the test tree as read from the server. */
public class TestGroup extends GroupNode
{
   public TestGroup(final String name, final String path, final String reference, final String description)
   {
      super(name, path, reference, description);
   }
}
