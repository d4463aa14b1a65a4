package com.drarovan.graphics;

/** An output whose device pixels per layout pixel can be set. */
public interface ScalableOutput
{
   /**
    * With a scale of 2.0, a 10-pixel layout width covers 20 device pixels.
    */
   double getScale();

   void setScale(double scale);

   /** Antialiasing samples per pixel. */
   int getSamples();
}
