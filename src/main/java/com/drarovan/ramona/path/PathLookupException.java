package com.drarovan.ramona.path;

/**
 * Thrown when a path does not lead to an object or member.
 */
public class PathLookupException extends Exception {

   public PathLookupException(final String message) {
      super(message);
   }
}
