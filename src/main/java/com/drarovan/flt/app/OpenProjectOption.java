package com.drarovan.flt.app;

/** How a project is opened: made the selected (active) one, and connected to the audio engine. */
public enum OpenProjectOption
{
   /** The project's window becomes the active one. */
   SELECT,
   /** The project is connected to the engine, which is started if it is not running. */
   ACTIVATE_ENGINE
}
