package com.drarovan.base.test.client;

import java.util.function.Supplier;

/** What node views share: the client whose tree they show; lookups in the tree are made under its lock. */
public class NodeContext
{
   public NodeContext(final TestClient client)
   {
      this.client = client;
   }

   public TestClient client()
   {
      return client;
   }

   public Object lookup(final Supplier<?> query)
   {
      synchronized(client)
      {
         return query.get();
      }
   }

   private final TestClient client;
}
