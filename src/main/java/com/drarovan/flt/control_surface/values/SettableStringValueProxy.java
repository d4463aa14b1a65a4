package com.drarovan.flt.control_surface.values;

import com.drarovan.extension.controller.api.SettableStringValue;
import com.drarovan.flt.control_surface.proxy.TargetObjectProxy;

import unnamed.ListenableValue;
import unnamed.ValueListener3;

/**
 * A text value of the document (a name) that a controller extension observes and sets: it follows its target value
 * on the document thread; the extension's set() changes the target there.
 */
public class SettableStringValueProxy extends StringValueProxy implements SettableStringValue {
   private ListenableValue mTarget;
   private final ValueListener3 mTargetListener = event -> setValue(toText(mTarget != null ? mTarget.getValue() : null));

   public SettableStringValueProxy(final TargetObjectProxy owner) {
      super(owner);
   }

   public void setTarget(final ListenableValue target) {
      if (mTarget != null) {
         mTarget.removeListener(mTargetListener);
      }
      mTarget = target;
      if (target != null) {
         target.addListener(mTargetListener);
         setValue(toText(target.getValue()));
      } else {
         setValue("");
      }
   }

   public void clearTarget() {
      setTarget(null);
   }

   @Override
   public void set(final String value) {
      getOwner().exec(() -> {
         if (mTarget != null) {
            mTarget.setValue(value);
         }
      });
   }

   private static String toText(final Object value) {
      return value != null ? value.toString() : "";
   }
}
