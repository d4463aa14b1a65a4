package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.ShortMidiDataReceivedCallback;
import com.drarovan.extension.callback.SysexMidiDataReceivedCallback;

/**
 * A MIDI input port of a controller extension.
 */
public interface MidiIn {

   void setMidiCallback(ShortMidiDataReceivedCallback callback);

   void setSysexCallback(SysexMidiDataReceivedCallback callback);

   /** A matcher of the short messages with the given status byte and first data byte (a CC or a note). */
   HardwareActionMatcher createActionMatcher(int statusByte, int data1);
}
