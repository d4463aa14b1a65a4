package com.drarovan.extension.callback;

/** Receives the System Exclusive messages of a MIDI input port, as hexadecimal text. */
@FunctionalInterface
public interface SysexMidiDataReceivedCallback extends Callback {
   void sysexDataReceived(String data);
}
