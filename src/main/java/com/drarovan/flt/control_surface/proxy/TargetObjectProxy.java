package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.document.core.iface.TrackContext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ControlSurface;
import unnamed.Logger;
import unnamed.ObserverProxy;

/**
 * A proxy that stands for one object of the document (its target, which can change or be absent). The target is
 * set and followed on the document thread; the observers that the extension added connect to the target (or to its
 * track's document context) and report to the extension on the control-surface thread.
 */
public abstract class TargetObjectProxy extends ControlSurfaceObject {
   private final String id;
   private final List<ObserverProxy> observers = new ArrayList<>();
   private final Set<String> reportedDeprecations = new HashSet<>();
   private Object target;

   protected TargetObjectProxy(final ControlSurfaceObject parent, final String id) {
      super(parent, true);
      this.id = id;
   }

   public String getId() {
      return id;
   }

   /** The class of the objects this proxy can stand for. */
   public abstract Class getTargetType();

   protected abstract void connectToTarget(Object target);

   protected abstract void disconnectFromTarget(Object target);

   /** The document context of the target's track, or null. */
   protected TrackContext getDocumentFromTarget(final Object target) {
      return null;
   }

   /** The prefix of the notification shown when the target is selected from the controller ("Slot", "Device"). */
   protected abstract String getAutomaticNotificationPrefix();

   /** The name of the target, for notifications. */
   protected abstract String getName();

   /** The control surface of the extension this proxy belongs to. */
   public ControlSurface getControlSurface() {
      return getHost().getControlSurface();
   }

   /** The host of the extension this proxy belongs to. */
   public ControllerHostProxy getHost() {
      for (ControlSurfaceObject o = getParent(); o != null; o = o.getParent()) {
         if (o instanceof ControllerHostProxy host) {
            return host;
         }
      }
      throw new IllegalStateException("Proxy " + id + " is not under a controller host");
   }

   public Object getTarget() {
      assert verify(isDocumentThread());
      return target;
   }

   /** Makes the proxy stand for another object (or none): disconnects from the old one, connects to the new one. */
   public void setTarget(final Object newTarget) {
      assert verify(isDocumentThread());
      assert verify(newTarget == null || getTargetType().isInstance(newTarget));
      if (newTarget == target) {
         return;
      }
      final Object old = target;
      if (old != null) {
         target = null;
         disconnectFromTarget(old);
      }
      if (newTarget != null) {
         target = newTarget;
         connectToTarget(newTarget);
      }
   }

   public void clearTarget() {
      setTarget(null);
   }

   /** Adds an observer of the extension (during its init); it is connected at once when there is a target. */
   protected void addObserver(final ObserverProxy observer) {
      exec(() -> {
         observers.add(observer);
         if (target != null) {
            connectObserver(observer, target);
         }
      });
   }

   protected void connectObservers(final Object newTarget) {
      assert verify(isDocumentThread());
      for (final ObserverProxy observer : observers) {
         connectObserver(observer, newTarget);
      }
   }

   protected void disconnectObservers(final Object oldTarget) {
      assert verify(isDocumentThread());
      for (final ObserverProxy observer : observers) {
         observer.disconnect();
      }
   }

   private void connectObserver(final ObserverProxy observer, final Object newTarget) {
      if (observer.getObjectClass().isInstance(newTarget)) {
         observer.connect(newTarget);
      } else {
         final TrackContext document = getDocumentFromTarget(newTarget);
         if (document != null) {
            observer.connect(document);
         }
      }
   }

   /** Shows which object the controller selected ("Slot: Chain 1"). */
   protected void showSelectionNotification() {
      final String name = getName();
      getControlSurface().showNotification(getAutomaticNotificationPrefix() + ": " + (name != null ? name : ""));
   }

   /** Tells the extension's author (once per call site) that an API call is deprecated since the version. */
   protected void deprecated(final int major, final int minor, final String advice) {
      final StackTraceElement[] stack = new Throwable().getStackTrace();
      final String caller = stack.length > 1 ? stack[1].getMethodName() : "?";
      if (reportedDeprecations.add(caller)) {
         LOG.warn(getClass().getSimpleName() + "." + caller + " is deprecated since API " + major + "." + minor + ": " + advice);
      }
   }

   public boolean isControlSurfaceThread() {
      return getControlSurface().isControlSurfaceThread();
   }

   public boolean isDocumentThread() {
      return getControlSurface().isDocumentThread();
   }

   /** Runs the task on the document thread. */
   public void exec(final Runnable task) {
      getControlSurface().exec(task);
   }

   /** Runs the task on the control-surface thread. */
   public void queueCallback(final Runnable task) {
      getControlSurface().queueCallback(task);
   }

   /**
    * A check of what the extension asked for: a failed one is told to the extension (on its console, with the
    * place of the check) instead of stopping the program; the caller goes on with what it can do.
    */
   public boolean verify(final boolean condition) {
      if (!condition) {
         final StackTraceElement place = new Throwable().getStackTrace()[1];
         getHost().errorln(id + ": a check failed in " + place.getClassName().replaceFirst(".*\\.", "") + "."
            + place.getMethodName() + " (line " + place.getLineNumber() + ")");
      }
      return true;
   }

   private static final Logger LOG = Logger.getLogger(TargetObjectProxy.class.getName());
}
