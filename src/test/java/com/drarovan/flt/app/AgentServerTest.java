package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.drarovan.flt.app.agent_debug.AgentServer;
import com.drarovan.flt.app.agent_debug.ApplicationLog;

/** The agent debug server, as the start joins it to the application: a client connects and runs a short session. */
class AgentServerTest
{
   @TempDir
   File dataDirectory;

   @Test
   void answersASessionOfCommands() throws Exception
   {
      final AppController app = AppControllerTestSupport.start(dataDirectory);
      ApplicationLog.install(dataDirectory);
      final AgentServer server = new AgentServer(new DebugAgentHost(app));
      server.start(0);
      try(Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getPort());
          BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
          PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
             true))
      {
         socket.setSoTimeout(30_000);
         final String ping = call(out, in, "ping");
         assertTrue(ping.startsWith("{ \"ok\": true, \"command\": \"ping\""), ping);
         assertTrue(ping.contains("\"pid\": " + ProcessHandle.current().pid()), ping);

         final String unknown = call(out, in, "frobnicate");
         assertTrue(unknown.contains("\"ok\": false") && unknown.contains("unknown command"), unknown);
         final String badArgument = call(out, in, "log colour=red");
         assertTrue(badArgument.contains("\"ok\": false") && badArgument.contains("takes no argument colour"),
            badArgument);

         final String mark = call(out, in, "mark");
         assertTrue(mark.contains("agent-debug-mark-"), mark);
         final String log = call(out, in, "log since_mark=true");
         assertTrue(log.contains("\"ok\": true"), log);

         final String note = call(out, in, "note text=it%20works");
         assertTrue(note.contains("\"noted\": \"it works\""), note);
         final String session = call(out, in, "session");
         assertTrue(session.contains("\"command\": \"mark\"") && session.contains("it works"), session);

         final String faults = call(out, in, "fault");
         assertTrue(faults.contains("crash_engine") && faults.contains("purge_plugin_metadata"), faults);
         final String watches = call(out, in, "watches");
         assertTrue(watches.contains("\"watches\": 0"), watches);
      }
      finally
      {
         server.stop();
         AppControllerTestSupport.stop(app);
         ApplicationLog.uninstall();
      }
      assertTrue(new File(new File(dataDirectory, "log"), "agent-debug-session.jsonl").isFile());
   }

   private static String call(final PrintWriter out, final BufferedReader in, final String line) throws Exception
   {
      out.println(line);
      final String reply = in.readLine();
      assertTrue(reply != null, "no reply to " + line);
      return reply;
   }
}
