package com.drarovan.extension.api;

/** The operating system a controller extension is asked about (for example for MIDI port names). */
public enum PlatformType {
   WINDOWS,
   LINUX,
   MAC;

   /** The platform the program runs on. */
   public static PlatformType current() {
      final String os = System.getProperty("os.name", "").toLowerCase();
      if (os.startsWith("windows")) {
         return WINDOWS;
      }
      if (os.startsWith("mac")) {
         return MAC;
      }
      return LINUX;
   }
}
