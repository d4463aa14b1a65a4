/*
 * Drives the agent debug server over a loopback socket while a project window is open, one line
 * per command and one line per reply. Before each test, a server is started on a free port for
 * this application, a client connects, and a project named Draft is opened. The tests cover what
 * still works after the last project closes, what a document watch records across add, undo and
 * redo, and how screenshots of single widgets line up with screenshots of whole windows. Every
 * command goes through call, which waits for exactly one reply line.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.drarovan.flt.app.agent_debug.AgentServer;
import com.drarovan.flt.app.agent_debug.ApplicationLog;

/** The agent debug server on a project's window: what stays when the last project closes, and what a watch hears. */
class AgentProjectWindowTest extends AppTestBase
{
   /**
    * Created before each test in connect and stopped after it in disconnect.
    */
   private AgentServer server;
   private Socket socket;
   private BufferedReader in;
   private PrintWriter out;

   @BeforeEach
   void connect() throws Exception
   {
      server = new AgentServer(new DebugAgentHost(app));
      // Port 0 lets the system pick a free port, and getPort reads back the one actually bound.
      server.start(0);
      socket = new Socket(InetAddress.getLoopbackAddress(), server.getPort());
      // With a 30-second read timeout, a command that gets no reply fails readLine with a timeout
      // instead of hanging the test.
      socket.setSoTimeout(30_000);
      in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
      // The writer is created with autoflush on, so each println in call reaches the server
      // immediately.
      out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
      app.syncExec(() -> app.newProject("Draft"));
      // The reply is not used; the server simply answers one command before the test's own
      // commands start.
      call("tree");
   }

   @AfterEach
   void disconnect() throws Exception
   {
      // The client closes before the server stops, and the application log is then uninstalled so
      // it does not carry into the next test.
      socket.close();
      server.stop();
      ApplicationLog.uninstall();
   }

   @Test
   void afterTheLastProjectClosesItsWindowRunsTheActionsThatNeedNone() throws Exception
   {
      // Closing the only project still leaves its window counted, as the next ping shows.
      call("invoke handle=1 id=close_project");
      assertTrue(call("ping").contains("\"windows\": 1"));
      // With no project open, both the first hierarchy and the engine hierarchy report that they
      // have no undo manager.
      assertTrue(call("undo").contains("the first hierarchy has no undo manager"));
      assertTrue(call("undo root=engine").contains("the engine hierarchy has no undo manager"));
      // new_project needs no project, so the server predicts it will run even from the emptied
      // window.
      assertTrue(call("invoke handle=1 id=new_project").contains("\"predictedToRun\": true"));
      assertEquals(1, app.getDocumentWindows().size());
      assertTrue(call("ping").contains("\"windows\": 1"));
   }

   @Test
   void aWatchOnTheDocumentListsTracksAndDevicesAddedUndoneAndRedone() throws Exception
   {
      answerFileDialogs(wav(dir, "kick.wav").getPath());
      call("watch root=document");
      call("invoke handle=1 id=add_audio_track");
      call("invoke handle=1 id=add_files_to_track");
      // the file dialog answers after the invoke
      await(() -> "Add Files".equals(app.getActiveWindow().getPanelContext().getDocument().current().undoName()));
      // Undoing twice removes the files' device and then the track, and redoing twice puts both
      // back, so each member changes three times.
      for (final String command : new String[] {"undo", "undo", "redo", "redo"})
         call(command);
      final String changes = call("changes");
      // With limit -1, split keeps trailing empty pieces, so the piece count minus one is the
      // number of occurrences. For example, "a X b X c" splits into 3 pieces, which means 2
      // occurrences.
      assertEquals(3, changes.split("\"member\": \"tracks\"", -1).length - 1, changes);
      assertEquals(3, changes.split("\"member\": \"devices\"", -1).length - 1, changes);
   }

   @Test
   void aScreenshotOfTheSecondStripsVolumeShowsItAsTheWindowsScreenshotDoes() throws Exception
   {
      call("invoke handle=1 id=add_audio_track");
      call("invoke handle=1 id=add_audio_track");
      call("invoke handle=1 id=mixer");
      // Handles are matched in the order the find reply lists them.
      final Matcher sliders = Pattern.compile("\"handle\": (\\d+)")
         .matcher(call("find window=1 class=NumberSliderWidget"));
      // the third slider: the second strip's volume
      for (int i = 0; i < 3; i++)
         assertTrue(sliders.find());
      // Captures the image path and the crop rectangle from a screenshot reply; the crop's x and y
      // are read as the widget's place in the window image.
      final Pattern shot = Pattern.compile(
         "\"file\": \"([^\"]+)\", \"bytes\": \\d+, \"x\": (\\d+), \"y\": (\\d+), \"width\": (\\d+), \"height\": (\\d+)");
      final Matcher window = shot.matcher(call("screenshot window=1"));
      final Matcher crop = shot.matcher(call("screenshot handle=" + sliders.group(1)));
      assertTrue(window.find() && crop.find());
      // The crop's origin and size select the same pixels from the whole-window image.
      final int x = Integer.parseInt(crop.group(2)), y = Integer.parseInt(crop.group(3));
      final int width = Integer.parseInt(crop.group(4)), height = Integer.parseInt(crop.group(5));
      final BufferedImage whole = ImageIO.read(new File(window.group(1)));
      // The scan size equals the width, so both arrays are row-major and have width × height
      // entries.
      assertArrayEquals(whole.getRGB(x, y, width, height, null, 0, width),
         ImageIO.read(new File(crop.group(1))).getRGB(0, 0, width, height, null, 0, width));
   }

   @Test
   void thePaletteOpenBeforeTheSliceEditorStaysDrawnAboveIt() throws Exception
   {
      // The sliced loop gives the instrument track a sampler of a sliced resource.
      answerFileDialogs(slicedLoop().getPath());
      call("invoke handle=1 id=add_instrument_track");
      call("invoke handle=1 id=add_files_to_track");
      // Waits for the undo name, because the file dialog is answered only after the invoke
      // returns.
      await(() -> "Add Files".equals(app.getActiveWindow().getPanelContext().getDocument().current().undoName()));
      call("invoke handle=1 id=library_palette");
      call("invoke handle=1 id=slice_editor");
      // The palette is searched for in window 0, which is where the palette window is expected to
      // be.
      final Matcher palette = Pattern.compile("\"handle\": (\\d+)").matcher(call("find window=0 class=PaletteWindow"));
      assertTrue(palette.find());
      final Matcher crop = Pattern.compile("\"x\": (\\d+), \"y\": (\\d+), \"width\": (\\d+), \"height\": (\\d+)")
         .matcher(call("screenshot handle=" + palette.group(1)));
      final Matcher window = Pattern.compile("\"file\": \"([^\"]+)\"").matcher(call("screenshot window=0"));
      assertTrue(crop.find() && window.find());
      final int width = Integer.parseInt(crop.group(3)), height = Integer.parseInt(crop.group(4));
      // the palette's title and Cancel button show: its area is not all of one colour
      final int[] area = ImageIO.read(new File(window.group(1))).getRGB(Integer.parseInt(crop.group(1)),
         Integer.parseInt(crop.group(2)), width, height, null, 0, width);
      // If the palette were covered, its area would be a single colour, so more than one distinct
      // pixel value shows it is still drawn.
      assertTrue(Arrays.stream(area).distinct().count() > 1);
   }

   private String call(final String line) throws Exception
   {
      // The server answers each command with one line, so reading one line keeps requests and
      // replies in step; a null reply means the server closed the connection.
      out.println(line);
      final String reply = in.readLine();
      assertTrue(reply != null, "no reply to " + line);
      return reply;
   }
}
