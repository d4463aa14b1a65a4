package com.drarovan.windowing_system;

/** A kind of pointing device (mouse, touch, pen) as the native windowing code numbers it. */
public interface InputSource
{
   /** The number of the device kind in the native windowing code. */
   int getNativeCode();
}
