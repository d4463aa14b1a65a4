package com.drarovan.base.test.client;

import java.util.function.Supplier;

/** A view of a node of a client's test tree, to walk it by names. */
public abstract class NodeView
{
   protected NodeView(final NodeContext context, final TestEntry node)
   {
      this.context = context;
      this.node = node;
   }

   public NodeContext getContext()
   {
      return context;
   }

   public TestEntry node()
   {
      return node;
   }

   public String path()
   {
      return node.path();
   }

   protected Object lookup(final Supplier<?> query)
   {
      return context.lookup(query);
   }

   protected final NodeContext context;
   protected final TestEntry node;
}
