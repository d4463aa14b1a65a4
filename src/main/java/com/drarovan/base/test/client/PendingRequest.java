package com.drarovan.base.test.client;

import java.io.IOException;

/** A request that the test client sends to the server on its request thread. */
interface PendingRequest
{
   /** Writes the request (the client flushes it). */
   void send() throws IOException;

   /** Called on the request thread once the request went out; reads the answer of requests that have one. */
   default void onSent()
   {
   }

   /** Called when the request could not be sent. */
   default void onError(final IOException error)
   {
   }
}
