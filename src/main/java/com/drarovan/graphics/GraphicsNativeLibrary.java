package com.drarovan.graphics;

/** Loads the native graphics library (the renderer of the product) once per process. */
public final class GraphicsNativeLibrary
{
   /** The library's name, as {@link System#loadLibrary} takes it. */
   public static final String NAME = "drarovan-graphics";

   private static boolean loaded;

   private GraphicsNativeLibrary()
   {
   }

   public static synchronized void load()
   {
      if (loaded)
         return;
      System.loadLibrary(System.getProperty("drarovan.graphicsLibrary", NAME));
      loaded = true;
   }

   public static synchronized boolean isLoaded()
   {
      return loaded;
   }
}
