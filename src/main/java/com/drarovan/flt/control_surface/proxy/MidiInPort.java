package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.callback.ShortMidiDataReceivedCallback;
import com.drarovan.extension.callback.SysexMidiDataReceivedCallback;
import com.drarovan.extension.controller.api.HardwareActionMatcher;
import com.drarovan.extension.controller.api.MidiIn;

import unnamed.Checks;
import unnamed.ControlSurface;

/**
 * A MIDI input port of a running controller extension. Messages received from the hardware (on any thread) reach
 * the extension's callbacks on its control-surface thread, until the port is closed.
 */
public class MidiInPort implements MidiIn {
   private final ControlSurface controlSurface;
   private final int index;
   private volatile ShortMidiDataReceivedCallback midiCallback;
   private volatile SysexMidiDataReceivedCallback sysexCallback;
   private volatile boolean closed;

   public MidiInPort(final ControlSurface controlSurface, final int index) {
      this.controlSurface = controlSurface;
      this.index = index;
   }

   @Override
   public void setMidiCallback(final ShortMidiDataReceivedCallback callback) {
      midiCallback = callback;
   }

   @Override
   public void setSysexCallback(final SysexMidiDataReceivedCallback callback) {
      sysexCallback = callback;
   }

   @Override
   public HardwareActionMatcher createActionMatcher(final int statusByte, final int data1) {
      return (status, d1, d2) -> status == statusByte && d1 == data1;
   }

   /** A short message arrived from the hardware. */
   public void receiveShort(final int statusByte, final int data1, final int data2) {
      if (closed) {
         return;
      }
      controlSurface.queueCallback(() -> {
         final ShortMidiDataReceivedCallback callback = midiCallback;
         if (!closed && callback != null) {
            callback.midiReceived(statusByte & 0xFF, data1 & 0x7F, data2 & 0x7F);
         }
      });
   }

   /** A System Exclusive message (F0 ... F7) arrived from the hardware; other bytes are no such message. */
   public void receiveSysex(final byte[] data) {
      if (closed) {
         return;
      }
      if (data.length < 2 || (data[0] & 0xFF) != 0xF0 || (data[data.length - 1] & 0xFF) != 0xF7) {
         Checks.log.warn(controlSurface.getName() + ": not a System Exclusive message, not delivered");
         return;
      }
      final StringBuilder hex = new StringBuilder(data.length * 2);
      for (final byte b : data) {
         hex.append(String.format("%02x", b & 0xFF));
      }
      final String text = hex.toString();
      controlSurface.queueCallback(() -> {
         final SysexMidiDataReceivedCallback callback = sysexCallback;
         if (!closed && callback != null) {
            callback.sysexDataReceived(text);
         }
      });
   }

   /** Stops delivering messages to the extension. */
   public void close() {
      closed = true;
      midiCallback = null;
      sysexCallback = null;
   }
}
