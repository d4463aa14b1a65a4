package com.drarovan.flt.document.core.master.device;

/** Thrown when a destination resolver finds no counterpart of its destination in the object it is given. */
public class ResolutionException extends Exception {

   public ResolutionException() {
      super("destination could not be resolved");
   }

   public ResolutionException(final String message) {
      super(message);
   }

   public ResolutionException(final String message, final Throwable cause) {
      super(message, cause);
   }

   public ResolutionException(final Throwable cause) {
      super(cause);
   }
}
