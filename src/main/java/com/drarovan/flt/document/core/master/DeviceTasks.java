package com.drarovan.flt.document.core.master;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.master.device.DeviceInstance;
import com.drarovan.ramona.core.MetadataHolder;

import unnamed.Checks;

/**
 * Runs work on devices: at once inside a change of the device's tree ({@link #run}), or in the background, one
 * task after the other, with failures reported to a listener ({@link #runAsync}).
 */
public final class DeviceTasks {
   private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(r -> {
      final Thread thread = new Thread(r, "device-tasks");
      thread.setDaemon(true);
      return thread;
   });

   private DeviceTasks() {
   }

   /** Runs the work now, as one change of the device's tree. */
   public static void run(final DeviceInstance device, final Runnable work) {
      assert Checks.check(device != null && work != null);
      final MetadataHolder holder = device;
      holder.beginTransaction();
      try {
         work.run();
      } finally {
         holder.endTransaction();
      }
   }

   /**
    * Runs the work for the device in the background (or now, when {@code background} is false); an exception is
    * reported to the listener.
    */
   public static void runAsync(final DeviceInstance device, final boolean background, final Runnable work,
      final CompletionListener listener) {
      assert Checks.check(device != null && work != null);
      final Runnable guarded = () -> {
         try {
            work.run();
         } catch (final RuntimeException e) {
            if (listener == null) {
               throw e;
            }
            listener.onFailure(e);
         }
      };
      if (background) {
         BACKGROUND.execute(guarded);
      } else {
         guarded.run();
      }
   }
}
