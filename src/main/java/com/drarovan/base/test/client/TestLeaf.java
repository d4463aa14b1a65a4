package com.drarovan.base.test.client;

/** A test of the test tree as read from the server, with the result of its last run there. */
public class TestLeaf extends TestRun
{
   public TestLeaf(final String name, final String path, final String reference, final String description,
                   final double duration, final boolean skipped, final int state, final boolean failed)
   {
      super(name, path, reference, description, duration, skipped, state, failed);
   }
}
