/*
 * Starts the whole program through its main entry point on a separate thread, with a temporary
 * data folder and an agent debug port passed as system properties. Once the program is listening,
 * a client runs a session of commands over the socket: ping and an unknown command, reading and
 * watching the document, an undoable rename and its undo, screenshots, display and engine faults,
 * actions invoked from a window, and finally quitting. The finally block makes sure the program
 * ends and the properties are cleared even if an assertion fails, and the program's exit code must
 * then be 0.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.EventSink;

/**
 * The program as its start joins it: it opens a project in a window on the headless display and serves the agent
 * debug server at the port the setting gives; a client reads, watches and undoes the project and quits it.
 */
class AgentServerTest
{
   @TempDir
   File dataDirectory;

   @Test
   void startedProgramAnswersASessionOfCommands() throws Exception
   {
      final int port;
      // Binding to port 0 and closing the socket straight away gives a free loopback port for the
      // program to use.
      try(ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
      {
         port = free.getLocalPort();
      }
      System.setProperty("dataDir", dataDirectory.getPath());
      System.setProperty("agentDebugPort", Integer.toString(port));
      // Main runs on a common-pool thread, and the future holds its exit code, which is checked at
      // the end.
      final CompletableFuture<Integer> exit = CompletableFuture.supplyAsync(() -> DrarovanStudioMain.run(new String[0]));
      // connect keeps retrying, because the program opens its port only partway through starting
      // up.
      try(Socket socket = connect(port);
          BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
          PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
             true))
      {
         socket.setSoTimeout(30_000);
         final String ping = call(out, in, "ping");
         // the project's window and, at the first start, the licence agreement's
         assertTrue(ping.contains("\"ok\": true") && ping.contains("\"windows\": 2"), ping);
         final String unknown = call(out, in, "frobnicate");
         assertTrue(unknown.contains("\"ok\": false") && unknown.contains("unknown command"), unknown);

         final String document = call(out, in, "document root=document values=all");
         assertTrue(document.contains("\"javaClass\": \"ProjectModel\"") && document.contains("\"name\": \"Untitled 1\""),
            document);
         // The watch is registered before the rename, so the next changes reply includes it.
         assertTrue(call(out, in, "watch root=document").contains("\"watch\": 1"));

         // an edit of the project, as the UI makes one: one undoable step
         final AppController app = AppController.getInstance();
         app.syncExec(() -> {
            final EventSink project = app.getActiveWindow().getPanelContext().getDocument();
            // The rename runs on the event thread as one undoable step, so a single undo below
            // restores the name Untitled 1.
            project.performUndoable("Rename project", () -> project.getDocumentState().setName("Song"));
         });
         final String changes = call(out, in, "changes");
         assertTrue(changes.contains("\"member\": \"name\"") && changes.contains("Song"), changes);
         final String undo = call(out, in, "undo");
         assertTrue(undo.contains("\"ok\": true"), undo);
         assertTrue(call(out, in, "document root=document values=all").contains("\"name\": \"Untitled 1\""));

         final String screenshot = call(out, in, "screenshot");
         final Matcher file = Pattern.compile("\"file\": \"([^\"]+)\"").matcher(screenshot);
         assertTrue(file.find(), screenshot);
         final BufferedImage image = ImageIO.read(new File(file.group(1)));
         // The screenshot is expected to be 1280 × 800 pixels.
         assertEquals(1280, image.getWidth());
         assertEquals(800, image.getHeight());

         // display and engine faults: the recorded screens come back, the engine hierarchy is read after a crash
         assertTrue(call(out, in, "fault what=add_display").contains("\"width\": 960"));
         final String restored = call(out, in, "fault what=restore_displays");
         // After restoring, the recorded 1920-wide screen is back and the added 960-wide one is
         // gone.
         assertTrue(restored.contains("\"width\": 1920") && !restored.contains("\"width\": 960"), restored);
         // the audio thread's crash: the engine counts as crashed, and the engine said so in the log
         assertTrue(call(out, in, "fault what=crash_audio_thread").contains("\"ok\": true"));
         String engine = call(out, in, "document root=engine values=all");
         // The crash is reported asynchronously, so the engine state is polled up to 50 times at
         // 100 ms intervals, about five seconds in total.
         for(int i = 0; i < 50 && !engine.contains("\"is_crashed\": true"); i++)
         {
            Thread.sleep(100);
            engine = call(out, in, "document root=engine values=all");
         }
         assertTrue(engine.contains("\"is_crashed\": true") && engine.contains("\"is_engine_connected\": false"), engine);
         // The grep pattern encodes its space as %20.
         assertTrue(call(out, in, "log grep=audio%20thread").contains("The audio thread crashed"));
         assertTrue(call(out, in, "invoke handle=1 id=restart_audio_engine").contains("\"ok\": true"));
         final String crashed = call(out, in, "fault what=crash_engine");
         assertTrue(crashed.contains("\"is_crashed\": true"), crashed);

         // The rename that was undone earlier is still at the top of the redo stack, so redo is
         // predicted to run and names it.
         final String invoke = call(out, in, "invoke handle=1 id=redo");
         assertTrue(invoke.contains("\"predictedToRun\": true") && invoke.contains("\"undoAfter\": \"Rename project\""),
            invoke);
         // an action invoked from a project's window acts on that project, which becomes the active one
         final String opened = call(out, in, "invoke handle=1 id=new_project");
         assertTrue(opened.contains("\"ok\": true"), opened);
         assertTrue(call(out, in, "invoke handle=1 id=add_audio_track").contains("\"predictedToRun\": true"));
         final String active = call(out, in, "document root=document depth=4 values=all");
         assertTrue(active.contains("\"name\": \"Song\"") && active.contains("AUDIO_TRACK"), active);
         final String refused = call(out, in, "quit");
         // A plain quit is refused while changes are unsaved; discard=true quits anyway.
         assertTrue(refused.contains("\"ok\": false") && refused.contains("unsaved changes"), refused);
         final String quit = call(out, in, "quit discard=true");
         assertTrue(quit.contains("\"quitting\": true"), quit);
      }
      finally
      {
         // Quits only if main has not returned and an application host exists, which avoids
         // calling the controller after the program has gone.
         if(!exit.isDone() && AppHost.getInstance() != null)
            AppController.getInstance().quit();
         System.clearProperty("dataDir");
         System.clearProperty("agentDebugPort");
      }
      // The program must exit with code 0 within 30 seconds of the quit.
      assertEquals(0, exit.get(30, TimeUnit.SECONDS));
   }

   /** Connects to the server once the starting program listens. */
   private static Socket connect(final int port) throws Exception
   {
      // Tries to connect every 100 ms until 30 seconds have passed, then rethrows the last refused
      // connection.
      final long deadline = System.currentTimeMillis() + 30_000;
      while(true)
      {
         try
         {
            return new Socket(InetAddress.getLoopbackAddress(), port);
         }
         catch(java.net.ConnectException notYet)
         {
            if(System.currentTimeMillis() > deadline)
               throw notYet;
            Thread.sleep(100);
         }
      }
   }

   /**
    * Sends one command and returns its single reply line, failing if the stream has ended.
    */
   private static String call(final PrintWriter out, final BufferedReader in, final String line) throws Exception
   {
      out.println(line);
      final String reply = in.readLine();
      assertTrue(reply != null, "no reply to " + line);
      return reply;
   }
}
