/*
 * A callback that is handed the new text of an observed string value.
 */
package com.drarovan.extension.callback;

@FunctionalInterface
public interface StringValueChangedCallback extends ValueChangedCallback {
   void valueChanged(String newValue);
}
