package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.ControllerHost;

import java.util.ArrayList;
import java.util.List;

import unnamed.ControlSurface;
import unnamed.Logger;

/**
 * The {@link ControllerHost} that a running controller extension is given: its MIDI input ports and its console
 * (the program's log). It is the root of the proxies that the extension creates.
 */
public class ControllerHostProxy extends ControlSurfaceObject implements ControllerHost {
   private final ControlSurface controlSurface;
   private final List<MidiInPort> midiInPorts = new ArrayList<>();

   public ControllerHostProxy(final ControlSurface controlSurface, final int midiInPortCount) {
      super(null, true);
      this.controlSurface = controlSurface;
      for (int i = 0; i < midiInPortCount; ++i) {
         midiInPorts.add(new MidiInPort(controlSurface, i));
      }
   }

   public ControlSurface getControlSurface() {
      return controlSurface;
   }

   public int getMidiInPortCount() {
      return midiInPorts.size();
   }

   @Override
   public MidiInPort getMidiInPort(final int index) {
      return midiInPorts.get(index);
   }

   @Override
   public void println(final String message) {
      LOG.info(controlSurface.getName() + ": " + message);
   }

   @Override
   public void errorln(final String message) {
      LOG.error(controlSurface.getName() + ": " + message);
   }

   private static final Logger LOG = Logger.getLogger(ControllerHostProxy.class.getName());
}
