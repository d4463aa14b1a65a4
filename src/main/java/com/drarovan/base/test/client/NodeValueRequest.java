/*
 * Holds a node value change until send writes it to the server through the client. Any IOException
 * from the write passes to whoever calls send.
 */
package com.drarovan.base.test.client;

import java.io.IOException;

/** Sets a named value of a test node on the server. */
final class NodeValueRequest implements PendingRequest
{
   NodeValueRequest(final TestClient client, final TestEntry node, final String valueName, final String value)
   {
      this.client = client;
      this.node = node;
      this.valueName = valueName;
      this.value = value;
   }

   @Override
   public void send() throws IOException
   {
      client.writeNodeValue(node, valueName, value);
   }

   private final TestClient client;
   private final TestEntry node;
   private final String valueName;
   private final String value;
}
