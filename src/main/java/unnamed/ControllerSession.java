package unnamed;

import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.ControllerExtensionDefinition;
import com.drarovan.flt.control_surface.proxy.ControllerHostProxy;

/**
 * One controller extension running in the program: its control surface (threads), the host it was given and the
 * extension instance. Started once, stopped once.
 */
public class ControllerSession {
   private final ControllerExtensionDefinition definition;
   private final ControlSurface controlSurface;
   private final ControllerHostProxy host;
   private ControllerExtension extension;
   private volatile boolean running;

   public ControllerSession(final ControllerExtensionDefinition definition) {
      this.definition = definition;
      this.controlSurface = new ControlSurface(definition.getName());
      this.host = new ControllerHostProxy(controlSurface, definition.getNumMidiInPorts());
   }

   public ControllerExtensionDefinition getDefinition() {
      return definition;
   }

   public ControlSurface getControlSurface() {
      return controlSurface;
   }

   public ControllerHostProxy getHost() {
      return host;
   }

   public ControllerExtension getExtension() {
      return extension;
   }

   /** True while the session runs (between start and stop). */
   public boolean getState() {
      return running;
   }

   /** Creates the extension and runs its init() on the control-surface thread. */
   public void start() {
      assert Checks.check(!running);
      running = true;
      extension = definition.createInstance(host);
      controlSurface.initialize(extension::init);
   }

   /** Runs the extension's flush() on the control-surface thread. */
   public void flush() {
      if (running) {
         controlSurface.queueCallback(extension::flush);
      }
   }

   /** Runs the extension's exit(), closes the ports and ends the control-surface thread. */
   public void stop() throws InterruptedException {
      if (!running) {
         return;
      }
      controlSurface.queueCallback(extension::exit);
      for (int i = 0; i < host.getMidiInPortCount(); ++i) {
         host.getMidiInPort(i).close();
      }
      running = false;
      controlSurface.shutdown(5000);
   }
}
