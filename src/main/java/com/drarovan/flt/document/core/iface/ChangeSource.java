package com.drarovan.flt.document.core.iface;

/**
 * Where a change of a value comes from: the user in the program's views, a hardware controller, automation
 * playback, or the program itself (loading, undo).
 */
public enum ChangeSource
{
   USER,
   CONTROLLER,
   AUTOMATION,
   /**
    * The program itself, as when loading or undoing.
    */
   PROGRAM
}
