/*
 * Runs a TestClient against a server thread that speaks the test protocol by hand. The server
 * answers the handshake, sends a tree of one group holding one test, waits for the request to run
 * it, sends one info message and then closes the socket. The test checks that the executor
 * finishes, marks the test failed with a lost-connection error, and keeps the message sent before
 * the close.
 */
package com.drarovan.base.test.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.io.ProtocolInputStream;
import com.drarovan.base.io.ProtocolOutputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import unnamed.Handshake;
import unnamed.ParamTable;
import unnamed.TaskQueue;
import unnamed.TestMessage;

/** A server that goes away while a test runs: the client fails the test with the crash and stops using it. */
class TestClientCrashTest
{
   @Test
   void aServerThatDiesWhileATestRunsFailsTheTest() throws Exception
   {
      // Port 0 picks a free port on the loopback address, with a backlog of one.
      try(ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
      {
         final Thread server = new Thread(() -> serveOneTestThenDie(listener), "fake test server");
         server.start();
         final TaskQueue main = new TaskQueue("client main");
         main.start();
         // contains already knows Group/dies here, so the tree the server sends is read before
         // anything runs.
         final TestClient client = TestClient.connectLocal(main, listener.getLocalPort(), "fake", "junit", "");
         assertTrue(client.contains("Group/dies"));
         final TestExecutor executor = new TestExecutor(new TestOptions());
         executor.execute(client);
         // Waits up to 30 seconds for the run to end; here it is the closed connection that ends
         // it.
         assertTrue(executor.awaitCompletion(30.0));
         final TestRun run = executor.results().get(0);
         assertEquals(TestState.FAILED, run.state());
         assertTrue(run.error().text().contains("connection to the application was lost"), run.error().text());
         assertTrue(run.messages().stream().anyMatch(m -> m.text().contains("before the crash")));
         main.shutdown();
         // Waits for the server thread so it does not outlive the test.
         server.join(10_000);
      }
   }

   private static void serveOneTestThenDie(final ServerSocket listener)
   {
      try(Socket socket = listener.accept())
      {
         Handshake.accept(socket, "test-runner");
         final ProtocolInputStream in = ProtocolInputStream.wrap(new BufferedInputStream(socket.getInputStream()));
         final ProtocolOutputStream out = ProtocolOutputStream.wrap(new BufferedOutputStream(socket.getOutputStream()));
         // The client's int and string are read and dropped before the server writes its reply.
         in.readInt();
         in.readString();
         // Every field written below must match, in order, what the client reads; changing or
         // dropping one shifts every later field.
         for(final String s : new String[] {"fake", "1", "", ""})
            out.writeString(s);
         out.writeInt(1);
         out.writeInt(0);
         out.writeBoolean(false);
         new ParamTable().write(out);
         out.writeInt(0);
         out.writeInt(1);
         out.writeString("Group");
         out.writeBoolean(true);
         out.writeString("Group");
         out.writeString("");
         out.writeString("");
         out.writeInt(0);
         out.writeInt(1);
         out.writeString("dies");
         out.writeBoolean(false);
         out.writeString("Group/dies");
         out.writeString("");
         out.writeString("");
         out.writeDouble(0.0);
         out.writeBoolean(false);
         // The test's state goes over the wire as the ordinal of NOT_RUN.
         out.writeInt(TestState.NOT_RUN.ordinal());
         out.writeBoolean(false);
         out.flush();
         // The next byte from the client must be 4, followed by the test's path, before the
         // message is sent.
         assertEquals(4, in.read());
         assertEquals("Group/dies", in.readString());
         new TestMessage(TestMessage.Kind.INFO, "before the crash").write(out);
         // Leaving the try block closes the socket, which the client sees as the application going
         // away mid-test.
         out.flush();
      }
      catch(Exception e)
      {
         // An exception on this thread does not reach the test thread; the test sees a failure
         // only through its own assertions.
         throw new IllegalStateException(e);
      }
   }
}
