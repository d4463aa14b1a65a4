/*
 * Stand-in for a physical MIDI hardware controller (a device; there are no MIDI devices here), worked through a
 * loopback port.
 */
package unnamed;

import com.drarovan.extension.api.util.midi.SysexBuilder;
import com.drarovan.flt.control_surface.proxy.MidiInPort;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;

/**
 * Stand-in for a physical MIDI hardware controller (no MIDI devices here): it plays the hardware's part towards a
 * controller extension. Its knobs (control changes from {@link #FIRST_KNOB_CC} on), pads (notes from
 * {@link #FIRST_PAD_NOTE} on) and buttons send MIDI messages into the extension's input port; what the extension
 * sends to it (short messages, System Exclusive commands built by {@link SysexCommandBuilder}) is recorded in order,
 * as the hardware would receive it. While the program runs, the user works its controls through a loopback port
 * ({@link #listen}): one line a control ("knob 1 100", "pad 1 127", "release 1", "sysex F07E00F7"), and each
 * message the extension sends comes back to the connected clients as a line ("sysex F07D0601000100F7").
 */
public class VirtualControllerHardware {
   public static final int FIRST_KNOB_CC = 20;
   public static final int FIRST_PAD_NOTE = 36;

   private final String name;
   private final MidiInPort input;
   private final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
   private final List<PrintWriter> clients = new ArrayList<>();
   private ServerSocket server;
   private final SysexCommandBuilder commands = new SysexCommandBuilder() {
      @Override
      void sendBytes(final byte[] data) {
         receive(new SysexBuilder().addHex("F07D").add(data).addHex("F7").array());
      }
   };

   public VirtualControllerHardware(final String name, final MidiInPort input) {
      this.name = name;
      this.input = input;
   }

   public String getName() {
      return name;
   }

   // ---- the hardware's controls: messages to the extension

   /** Turns an absolute knob: a control change on the channel. */
   public void turnKnob(final int channel, final int controller, final int value) {
      input.receiveShort(0xB0 | (channel & 0x0F), controller, value);
   }

   /** Presses a pad: a note on with the velocity. */
   public void pressPad(final int channel, final int note, final int velocity) {
      input.receiveShort(0x90 | (channel & 0x0F), note, velocity);
   }

   /** Releases a pad: a note off. */
   public void releasePad(final int channel, final int note) {
      input.receiveShort(0x80 | (channel & 0x0F), note, 0);
   }

   /** Sends a System Exclusive message (for example the answer to an identity request). */
   public void sendSysex(final byte[] message) {
      input.receiveSysex(message.clone());
   }

   /** Works the controls through lines on the loopback port (see the class comment), until {@link #close}. */
   public void listen(final int port) throws IOException {
      server = new ServerSocket(port, 4, InetAddress.getLoopbackAddress());
      final Thread acceptor = new Thread(() -> {
         while (!server.isClosed()) {
            try {
               final Socket client = server.accept();
               final Thread reader = new Thread(() -> serve(client), name + " client");
               reader.setDaemon(true);
               reader.start();
            } catch (final IOException closed) {
               return;
            }
         }
      }, name + " hardware");
      acceptor.setDaemon(true);
      acceptor.start();
   }

   private void serve(final Socket client) {
      try (client; BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(),
         StandardCharsets.UTF_8))) {
         final PrintWriter out = new PrintWriter(client.getOutputStream(), true, StandardCharsets.UTF_8);
         synchronized (clients) {
            clients.add(out);
         }
         for (String line = in.readLine(); line != null; line = in.readLine()) {
            final String[] words = line.trim().split("\\s+");
            try {
               switch (words[0]) {
                  case "knob" -> turnKnob(0, FIRST_KNOB_CC + Integer.parseInt(words[1]) - 1, Integer.parseInt(words[2]));
                  case "pad" -> pressPad(0, FIRST_PAD_NOTE + Integer.parseInt(words[1]) - 1,
                     words.length > 2 ? Integer.parseInt(words[2]) : 127);
                  case "release" -> releasePad(0, FIRST_PAD_NOTE + Integer.parseInt(words[1]) - 1);
                  case "sysex" -> sendSysex(HexFormat.of().parseHex(words[1]));
                  default -> out.println("error unknown control: " + line);
               }
            } catch (final RuntimeException e) {
               out.println("error " + e.getMessage() + ": " + line);
            }
         }
         synchronized (clients) {
            clients.remove(out);
         }
      } catch (final IOException e) {
         Checks.log.warn(name + ": client gone: " + e.getMessage());
      }
   }

   /** Stops taking input from the loopback port. */
   public void close() throws IOException {
      if (server != null) {
         server.close();
      }
   }

   // ---- what the extension sends to the hardware

   /** The command builder through which the extension talks to this hardware (framed as System Exclusive). */
   SysexCommandBuilder commands() {
      return commands;
   }

   /** Receives bytes from the extension (a short message or a System Exclusive message). */
   public void receive(final byte[] data) {
      received.add(data.clone());
      synchronized (clients) {
         for (final PrintWriter client : clients) {
            client.println((data.length > 0 && (data[0] & 0xFF) == 0xF0 ? "sysex " : "midi ")
               + HexFormat.of().withUpperCase().formatHex(data));
         }
      }
   }
}
