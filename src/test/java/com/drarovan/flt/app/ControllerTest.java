/*
 * Connects a controller extension to the app on a local TCP port and follows it through its log
 * messages. Messages to the drarovan logger go into a list that can be read from several threads,
 * so awaits can poll it, and the handler is removed at the end. The test adds a sampler, sends
 * knob and pad lines over a socket and reads the reply. It then moves to a drum machine and checks
 * that no log line reports a failed check or a missing parameter.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

import unnamed.ControllerSession;
import unnamed.SampleInstrumentDevice;
import unnamed.VirtualControllerExtension;

/**
 * The controller extension that the preference names: its cursor device follows the cursor to the sampler that a
 * file made and reports its name, sample and presets; a knob of the stand-in hardware sets the sampler's parameter
 * and a pad press comes back as System Exclusive pad data; on a drum machine, which has no such parameter, no check
 * fails.
 */
class ControllerTest extends AppTestBase
{
   @Test
   void aKnobOfTheStandInHardwareSetsTheCursorDevicesParameter() throws Exception
   {
      final File library = app.getLibraryDirectory();
      assertTrue(library.mkdirs() || library.isDirectory());
      // Converts a generated WAV to AIFF in the library. The final check expects the line Presets:
      // Bass Pluck.
      AudioSystem.write(AudioSystem.getAudioInputStream(wav(dir, "pluck.wav")), AudioFileFormat.Type.AIFF,
         new File(library, "Bass Pluck.aif"));
      // The rescan lets the library pick up the new file before the controller reports presets.
      app.getLibrarySource().rescan(true, true);
      // Copy-on-write, because the handler adds messages while awaits on other threads read the
      // list.
      final List<String> console = new CopyOnWriteArrayList<>();
      final Handler handler = new Handler()
      {
         @Override
         public void publish(final LogRecord record)
         {
            console.add(record.getMessage());
         }

         @Override
         public void flush()
         {
         }

         @Override
         public void close()
         {
         }
      };
      Logger.getLogger("drarovan").addHandler(handler);
      final int port;
      // Port 0 asks the system for a free port. The socket is closed at once so the extension can
      // bind that port.
      try(ServerSocket free = new ServerSocket(0))
      {
         port = free.getLocalPort();
      }
      final ControllerSession controller = ControllerSession.launch(VirtualControllerExtension.NAME, port);
      // The session is stopped when the app quits.
      app.addQuitListener(controller::stop);
      // This log line carries the port, which shows that the extension's start-up has run.
      await(() -> console.contains("Virtual Controller: Hardware controls at 127.0.0.1:" + port)); // its init ran
      final File kick = wav(dir, "kick.wav");
      // Two answers: kick alone for the first add_files_to_track, then kick and snare joined by a
      // tab for the second.
      answerFileDialogs(kick.getPath(), kick + "\t" + wav(dir, "snare.wav"));
      final SampleInstrumentDevice[] sampler = new SampleInstrumentDevice[1];
      app.syncExec(() -> {
         app.newProject("Knobs");
         assertTrue(app.invokeAction("add_instrument_track"));
         assertTrue(app.invokeAction("add_files_to_track"));
      });
      app.syncExec(() -> sampler[0] = (SampleInstrumentDevice) app.getActiveWindow().getPanelContext().getDocument()
         .getCursor().getPosition());
      // A play_start of 0.0 % shows the extension has moved its cursor device to the new sampler.
      await(() -> console.contains("Virtual Controller: play_start: 0.0 %"));
      try(Socket hardware = new Socket(InetAddress.getLoopbackAddress(), port))
      {
         final PrintWriter out = new PrintWriter(hardware.getOutputStream(), true);
         final BufferedReader in = new BufferedReader(new InputStreamReader(hardware.getInputStream()));
         // Knob 1 at 127 must come out as 100.0 % in the log and as 1.0 from getPlayStart.
         out.println("knob 1 127");
         out.println("pad 2 100");
         // readLine blocks until the extension answers the pad press with this exact line.
         assertEquals("sysex F07D060100017FF7", in.readLine());
         await(() -> console.contains("Virtual Controller: play_start: 100.0 %"));

         // a drum machine, which has no play_start, at the cursor: its values shown (none) and a knob turned
         app.syncExec(() -> assertTrue(app.invokeAction("add_instrument_track")
            && app.invokeAction("add_files_to_track")));
         final String drums = "Virtual Controller: Device: drum_machine";
         // The wait ends only when a play_start line comes after the drum machine's Device line,
         // meaning the values were shown after the cursor moved.
         await(() -> console.contains(drums)
            && console.lastIndexOf("Virtual Controller: play_start: ") > console.indexOf(drums));
         // Knob 1 is turned to 0 while the drum machine is at the cursor.
         out.println("knob 1 0");
         out.println("release 2");
         // One reply line is read before the socket closes.
         in.readLine();
      }
      // The whole log is passed as the failure message, so a failing run shows it.
      app.syncExec(() -> assertTrue(console.stream().noneMatch(line -> line.contains("a check failed")
         || line.contains("has no parameter")), console.toString()));
      Logger.getLogger("drarovan").removeHandler(handler);
      // The sampler is still at 1.0 after knob 1 went to 0, so that last turn did not reach the
      // sampler.
      assertEquals(1.0, sampler[0].getPlayStart());
      assertTrue(console.containsAll(List.of("Virtual Controller: Device: sample_instrument",
         "Virtual Controller: Sample: kick", "Virtual Controller: Presets: Bass Pluck")), console.toString());
   }
}
