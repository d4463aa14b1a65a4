package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.StringValueChangedCallback;

/**
 * A text value of the program that a controller extension observes.
 */
public interface StringValue {

   /** The value as last reported to the extension. */
   String get();

   void addValueObserver(StringValueChangedCallback callback);

   /** Observes the value shortened to at most maxChars characters; the fallback while there is no value. */
   void addValueObserver(int maxChars, String fallback, StringValueChangedCallback callback);
}
