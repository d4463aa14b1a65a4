/*
 * A callback that is handed the new value of an observed boolean.
 */
package com.drarovan.extension.callback;

@FunctionalInterface
public interface BooleanValueChangedCallback extends ValueChangedCallback {
   void valueChanged(boolean newValue);
}
