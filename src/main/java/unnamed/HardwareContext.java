package unnamed;

/**
 * What a hardware value or proxy of a controller extension needs from the controller it belongs to: the two threads
 * (the control-surface thread that runs the extension's callbacks, the document thread that owns the model) and
 * whether the extension is still initializing.
 */
public interface HardwareContext {

   boolean isControlSurfaceThread();

   boolean isDocumentThread();

   /** Runs the task on the control-surface thread (later, in order). */
   void queueCallback(Runnable task);

   /** Runs the task on the document thread (later, in order). */
   void exec(Runnable task);

   /** True while the extension's init() runs: the only time it may declare hardware and observers. */
   boolean isInitializingDriver();
}
