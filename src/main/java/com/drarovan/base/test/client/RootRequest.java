package com.drarovan.base.test.client;

import java.io.IOException;

import unnamed.Checks;

/** Asks the server for its test tree again and makes the answer the client's root. */
final class RootRequest implements PendingRequest
{
   RootRequest(final TestClient client)
   {
      this.client = client;
   }

   @Override
   public void send() throws IOException
   {
      client.out.writeByte(14);
   }

   @Override
   public void onSent()
   {
      try
      {
         final TestGroup root = client.readGroup("", "", "", "");
         client.runOnMainThread(() -> client.setRoot(root));
      }
      catch(IOException e)
      {
         Checks.LOG.error("Could not read the test tree from the server", e);
      }
   }

   private final TestClient client;
}
