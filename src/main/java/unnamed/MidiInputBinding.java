/*
 * Base component bound to one MIDI input port of a controller session, chosen by port index. The
 * port is looked up from the session host on every call, and dispose closes it before the rest of
 * disposal runs. The short and sysex callbacks are only stored here, for subclasses to use.
 */
package unnamed;

import com.drarovan.extension.callback.ShortMidiDataReceivedCallback;
import com.drarovan.extension.callback.SysexMidiDataReceivedCallback;
import com.drarovan.flt.control_surface.proxy.MidiInPort;

public abstract class MidiInputBinding extends ManagedComponent {
   private final ControllerSession context;
   private final int portIndex;
   protected ShortMidiDataReceivedCallback shortCallback;
   protected SysexMidiDataReceivedCallback sysexCallback;


   public MidiInputBinding(ControllerSession context, int portIndex) {
      super();
      this.context = context;
      this.portIndex = portIndex;
   }

   @Override
   public void dispose() {
      assert AssertUtil.checkState(this.context.getState());

      // The port is closed before super.dispose, while the session host can still supply it.
      this.getMidiInPort().close();
      super.dispose();
   }

   public int getPortIndex() {
      return this.portIndex;
   }

   public MidiInPort getMidiInPort() {
      // Nothing is cached; each call resolves the port again through the session host.
      return this.context.getHost().getMidiInPort(this.portIndex);
   }

   public void setShortCallback(ShortMidiDataReceivedCallback callback) {
      this.shortCallback = callback;
   }

   public void setSysexCallback(SysexMidiDataReceivedCallback sysexCallback) {
      this.sysexCallback = sysexCallback;
   }
}
