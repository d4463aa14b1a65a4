package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.proxy.TargetObjectProxy;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A text value of the program as a controller extension sees it. The document side sets it (document thread); each
 * change is reported to the extension's observers on the control-surface thread, shortened to what each asked for.
 */
public class StringValueProxy implements StringValue {
   private final TargetObjectProxy mOwner;
   private final List<Observer> mObservers = new CopyOnWriteArrayList<>();
   private String mValue = "";
   private volatile String mReportedValue = "";

   public StringValueProxy(final TargetObjectProxy owner) {
      mOwner = owner;
   }

   public TargetObjectProxy getOwner() {
      return mOwner;
   }

   /** The value on the document side. */
   public String getValue() {
      return mValue;
   }

   /** Sets the value on the document side and reports it to the observers when it changed. */
   public void setValue(final String value) {
      final String newValue = value != null ? value : "";
      if (Objects.equals(mValue, newValue)) {
         return;
      }
      mValue = newValue;
      mOwner.queueCallback(() -> {
         mReportedValue = newValue;
         for (final Observer observer : mObservers) {
            observer.report(newValue);
         }
      });
   }

   @Override
   public String get() {
      return mReportedValue;
   }

   @Override
   public void addValueObserver(final StringValueChangedCallback callback) {
      addValueObserver(Integer.MAX_VALUE, "", callback);
   }

   @Override
   public void addValueObserver(final int maxChars, final String fallback, final StringValueChangedCallback callback) {
      final Observer observer = new Observer(maxChars, fallback, callback);
      mObservers.add(observer);
      mOwner.exec(() -> {
         final String current = mValue;
         mOwner.queueCallback(() -> observer.report(current));
      });
   }

   private static final class Observer {
      private final int maxChars;
      private final String fallback;
      private final StringValueChangedCallback callback;

      Observer(final int maxChars, final String fallback, final StringValueChangedCallback callback) {
         this.maxChars = maxChars;
         this.fallback = fallback != null ? fallback : "";
         this.callback = callback;
      }

      void report(final String value) {
         final String text = value.isEmpty() ? fallback : value;
         callback.valueChanged(text.length() > maxChars ? text.substring(0, maxChars) : text);
      }
   }
}
