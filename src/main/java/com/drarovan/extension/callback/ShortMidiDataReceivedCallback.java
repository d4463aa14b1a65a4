package com.drarovan.extension.callback;

/** Receives the short (three-byte) MIDI messages of a MIDI input port. */
@FunctionalInterface
public interface ShortMidiDataReceivedCallback extends Callback {
   void midiReceived(int statusByte, int data1, int data2);
}
