package unnamed;

/**
 * An observer that a controller extension added to a proxy: while the proxy has a target of the observer's object
 * class, the observer is connected to it (on the document thread) and reports its values to the extension's
 * callback, queued on the control-surface thread.
 */
public abstract class ObserverProxy {
   protected final ControlSurface mControlSurface;
   protected final Object mCallback;
   private Object connectedObject;

   protected ObserverProxy(final ControlSurface controlSurface, final Object callback) {
      assert Checks.check(controlSurface != null);
      assert Checks.check(callback != null);
      mControlSurface = controlSurface;
      mCallback = callback;
   }

   /** The class of the targets this observer connects to. */
   public abstract Class getObjectClass();

   public abstract void connectTo(Object object);

   public abstract void disconnectFrom(Object object);

   /** Connects to the object when it is of the observer's object class (document thread). */
   public final void connect(final Object object) {
      assert Checks.check(connectedObject == null);
      if (object != null && getObjectClass().isInstance(object)) {
         connectedObject = object;
         connectTo(object);
      }
   }

   /** Disconnects from the object it is connected to, if any (document thread). */
   public final void disconnect() {
      final Object object = connectedObject;
      if (object != null) {
         connectedObject = null;
         disconnectFrom(object);
      }
   }

   /** Runs the call of the extension's callback on the control-surface thread. */
   protected void queueCallback(final Runnable callback) {
      mControlSurface.queueCallback(callback);
   }
}
