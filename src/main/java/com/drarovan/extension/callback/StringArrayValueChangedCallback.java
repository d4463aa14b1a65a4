/*
 * A callback that is handed the new value of an observed string array.
 */
package com.drarovan.extension.callback;

@FunctionalInterface
public interface StringArrayValueChangedCallback extends ValueChangedCallback {
   void valueChanged(String[] newValue);
}
