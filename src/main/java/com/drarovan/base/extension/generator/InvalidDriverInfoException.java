package com.drarovan.base.extension.generator;

/**
 * The description of a new controller extension is not usable (an empty name, an invalid class or package name).
 */
public class InvalidDriverInfoException extends Exception {

   public InvalidDriverInfoException(final String message) {
      super(message);
   }
}
