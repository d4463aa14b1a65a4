package com.drarovan.extension.controller.api;

/**
 * What the program offers a running controller extension: its MIDI ports and its console.
 */
public interface ControllerHost {

   /** The extension's MIDI input port of the given index. */
   MidiIn getMidiInPort(int index);

   /** Writes a line to the extension's console. */
   void println(String message);

   /** Writes an error line to the extension's console. */
   void errorln(String message);
}
