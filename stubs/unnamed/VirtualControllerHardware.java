package unnamed;

import com.drarovan.flt.control_surface.proxy.MidiInPort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a physical MIDI hardware controller (no MIDI devices here): it plays the hardware's part towards a
 * controller extension. Its knobs, pads and buttons send MIDI messages into the extension's input port; what the
 * extension sends to it (short messages, System Exclusive commands built by {@link SysexCommandBuilder}) is recorded
 * in order, as the hardware would receive it.
 */
public class VirtualControllerHardware {
   private final String name;
   private final MidiInPort input;
   private final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());
   private final SysexCommandBuilder commands = new SysexCommandBuilder() {
      @Override
      void sendBytes(final byte[] data) {
         receive(data);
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

   // ---- what the extension sends to the hardware

   /** The command builder through which the extension talks to this hardware. */
   SysexCommandBuilder commands() {
      return commands;
   }

   /** Receives bytes from the extension (a short message or a System Exclusive message). */
   public void receive(final byte[] data) {
      received.add(data.clone());
   }

   /** Everything received so far, in order. */
   public List<byte[]> getReceived() {
      synchronized (received) {
         return new ArrayList<>(received);
      }
   }

   public void clearReceived() {
      received.clear();
   }
}
