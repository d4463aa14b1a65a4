package com.drarovan.windowing_system;

/** How a titled window is shown; the ordinal is the state number of the native windowing code. */
public enum WindowState
{
   NORMAL,
   MINIMIZED,
   MAXIMIZED,
   FULLSCREEN
}
