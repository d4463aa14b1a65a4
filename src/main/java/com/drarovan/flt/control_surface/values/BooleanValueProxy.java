package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.flt.control_surface.proxy.TargetObjectProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A yes/no state of the program as a controller extension sees it: set on the document thread, each change reported
 * to the extension's observers on the control-surface thread.
 */
public class BooleanValueProxy {
   private final TargetObjectProxy mOwner;
   private final List<BooleanValueChangedCallback> mObservers = new CopyOnWriteArrayList<>();
   private boolean mValue;
   private volatile boolean mReportedValue;

   public BooleanValueProxy(final TargetObjectProxy owner) {
      mOwner = owner;
   }

   /** The value on the document side. */
   public boolean getValue() {
      return mValue;
   }

   public void set(final boolean value) {
      if (value == mValue) {
         return;
      }
      mValue = value;
      mOwner.queueCallback(() -> {
         mReportedValue = value;
         for (final BooleanValueChangedCallback observer : mObservers) {
            observer.valueChanged(value);
         }
      });
   }

   /** The value as last reported to the extension. */
   public boolean get() {
      return mReportedValue;
   }
}
