package unnamed;

import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.flt.control_surface.proxy.ControllerHostProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * One controller extension running in the program: its control surface (threads), the host it was given, the
 * bindings of its MIDI input ports and the extension instance. Started once, stopped once.
 */
public class ControllerSession {
   private final ControllerExtensionDefinition definition;
   private final ControlSurface controlSurface;
   private final ControllerHostProxy host;
   private final List<MidiInputBinding> midiInputs = new ArrayList<>();
   private ControllerExtension extension;
   private volatile boolean running;

   public ControllerSession(final ControllerExtensionDefinition definition) {
      this.definition = definition;
      this.controlSurface = new ControlSurface(definition.getName());
      this.host = new ControllerHostProxy(controlSurface, definition.getNumMidiInPorts());
      for (int i = 0; i < definition.getNumMidiInPorts(); ++i) {
         midiInputs.add(new MidiInputBinding(this, i) {
         });
      }
   }

   /**
    * Starts the installed controller extension with the name that the preference names ("": none), its hardware
    * taking input at the port; null when none is started.
    */
   public static ControllerSession launch(final String name, final int hardwarePort) {
      if (name.isEmpty()) {
         return null;
      }
      final ControllerExtensionDefinition definition = VirtualControllerExtension.find(name, hardwarePort);
      if (definition == null) {
         Checks.log.warn("No controller extension is installed under the name " + name);
         return null;
      }
      final ControllerSession session = new ControllerSession(definition);
      session.start();
      return session;
   }

   public ControllerHostProxy getHost() {
      return host;
   }

   /** True while the session runs (between start and stop). */
   public boolean getState() {
      return running;
   }

   /** Creates the extension and runs its init() on the control-surface thread, then its flush() after each callback. */
   public void start() {
      assert Checks.check(!running);
      running = true;
      extension = definition.createInstance(host);
      controlSurface.setFlush(extension::flush);
      controlSurface.initialize(extension::init);
   }

   /** Runs the extension's exit(), closes the ports, disposes of its proxies and ends the control-surface thread. */
   public void stop() {
      if (!running) {
         return;
      }
      controlSurface.setFlush(null);
      controlSurface.queueCallback(extension::exit);
      midiInputs.forEach(MidiInputBinding::dispose);
      running = false;
      host.dispose();
      try {
         controlSurface.shutdown(5000);
      } catch (final InterruptedException e) {
         Thread.currentThread().interrupt();
      }
   }
}
