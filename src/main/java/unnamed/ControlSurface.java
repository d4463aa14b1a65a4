package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * One running controller extension: it owns the control-surface thread on which the extension's code and every
 * callback to it run, and hands work for the model to the document (event) thread.
 */
public class ControlSurface implements HardwareContext {
   private final String name;
   private final ExecutorService controlSurfaceThread;
   private volatile Thread thread;
   private volatile boolean initializingDriver;
   private volatile String lastNotification;
   private volatile Runnable flush;
   private static final Logger LOG = Logger.getLogger(ControlSurface.class.getName());

   public ControlSurface(final String name) {
      this.name = name;
      this.controlSurfaceThread = Executors.newSingleThreadExecutor(runnable -> {
         final Thread t = new Thread(runnable, "Control surface: " + name);
         t.setDaemon(true);
         thread = t;
         return t;
      });
   }

   public String getName() {
      return name;
   }

   @Override
   public boolean isControlSurfaceThread() {
      return Thread.currentThread() == thread;
   }

   @Override
   public boolean isDocumentThread() {
      return ActionRegistry.getInstance().isEventDispatchThread();
   }

   @Override
   public void queueCallback(final Runnable task) {
      if (!controlSurfaceThread.isShutdown()) {
         controlSurfaceThread.execute(() -> {
            task.run();
            final Runnable afterTask = flush;
            if (afterTask != null) {
               afterTask.run();
            }
         });
      }
   }

   /** Runs the extension's flush after each of its callbacks (so that what they changed reaches the hardware). */
   public void setFlush(final Runnable flush) {
      this.flush = flush;
   }

   @Override
   public void exec(final Runnable task) {
      ActionRegistry.getInstance().asyncExec(task);
   }

   @Override
   public boolean isInitializingDriver() {
      return initializingDriver;
   }

   /** Runs the extension's initialization on the control-surface thread; hardware may be declared meanwhile. */
   public void initialize(final Runnable init) {
      queueCallback(() -> {
         initializingDriver = true;
         try {
            init.run();
         } finally {
            initializingDriver = false;
         }
      });
   }

   /** Stops the control-surface thread after the callbacks already queued; waits at most the given time. */
   public boolean shutdown(final long timeoutMillis) throws InterruptedException {
      controlSurfaceThread.shutdown();
      return controlSurfaceThread.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS);
   }

   /** Shows a short message of the controller to the user (and remembers it as the last one). */
   public void showNotification(final String message) {
      lastNotification = message;
      LOG.info(name + ": " + message);
   }

   public boolean verify(final boolean condition) {
      return Checks.check(condition);
   }
}
