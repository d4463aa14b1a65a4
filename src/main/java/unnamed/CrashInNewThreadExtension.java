package unnamed;

import com.drarovan.extension.controller.ControllerExtension;
import com.drarovan.extension.controller.api.ControllerHost;

/**
 * A debugging extension: its init() starts a new thread that throws, to exercise how the program reports an
 * uncaught exception of a controller extension's own threads.
 */
public class CrashInNewThreadExtension extends ControllerExtension {

   public CrashInNewThreadExtension(final CrashInNewThreadDefinition definition, final ControllerHost host) {
      super(definition, host);
   }

   @Override
   public void init() {
      getHost().println("Starting a thread that crashes");
      final Thread thread = new Thread(() -> {
         throw new IllegalStateException("Crash in new thread (deliberate, from " + getExtensionDefinition().getName() + ")");
      }, "Crash in new thread");
      thread.setDaemon(true);
      thread.start();
   }

   @Override
   public void exit() {
      getHost().println("Exit");
   }

   @Override
   public void flush() {
   }
}
