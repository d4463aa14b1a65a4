package unnamed;

/**
 * The base of a hardware output value of a controller extension. The extension sets the value on the
 * control-surface thread; at each flush {@link #sendIfChanged()} sends it to the hardware when it differs from the
 * value sent last.
 */
public abstract class HardwarePropertyBase {
   private final HardwareContext context;

   protected HardwarePropertyBase(final HardwareContext context) {
      assert Checks.check(context != null);
      this.context = context;
   }

   /** Sends the value to the hardware when it changed since last sent; true when it was sent. */
   protected abstract boolean sendIfChanged();

   /** Forgets what was sent, so that the next flush sends the value again (after the hardware was reset). */
   protected abstract void clearInitialized();

   /** Called by the controller at each flush. */
   public final boolean flush() {
      return sendIfChanged();
   }

   /** Called by the controller when the hardware needs all its values again. */
   public final void invalidate() {
      clearInitialized();
   }

   protected boolean check(final boolean condition) {
      return Checks.check(condition);
   }

   protected boolean isControlSurfaceThread() {
      return context.isControlSurfaceThread();
   }

   protected void checkIsInitializingDriver() {
      if (!context.isInitializingDriver()) {
         throw new IllegalStateException("This can only be called during the extension's init()");
      }
   }

   protected void exec(final Runnable task) {
      context.exec(task);
   }

   protected void queueCallback(final Runnable task) {
      context.queueCallback(task);
   }
}
