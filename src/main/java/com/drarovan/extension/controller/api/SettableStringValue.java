package com.drarovan.extension.controller.api;

/**
 * A text value of the program that a controller extension observes and sets.
 */
public interface SettableStringValue extends StringValue {

   void set(String value);
}
