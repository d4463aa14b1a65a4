package com.drarovan.base.test.client;

/** A view of a test of a client's tree. */
public class LeafNode extends NodeView
{
   public LeafNode(final NodeContext context, final TestRun test)
   {
      super(context, test);
   }

   public TestRun test()
   {
      return (TestRun)node;
   }

   public TestState state()
   {
      return test().state();
   }
}
