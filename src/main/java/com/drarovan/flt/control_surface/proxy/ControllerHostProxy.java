package com.drarovan.flt.control_surface.proxy;

import com.drarovan.extension.controller.api.ControllerHost;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import unnamed.Checks;
import unnamed.ControlSurface;
import unnamed.Cursor;
import unnamed.ProjectModel;

/**
 * The {@link ControllerHost} that a running controller extension is given: its MIDI input ports, its console
 * (the program's log) and the cursor device. It is the root of the proxies that the extension creates.
 */
public class ControllerHostProxy extends ControlSurfaceObject implements ControllerHost {
   private final ControlSurface controlSurface;
   private final List<MidiInPort> midiInPorts = new ArrayList<>();
   private final List<Consumer<Cursor>> cursorFollowers = new ArrayList<>();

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

   @Override
   public MidiInPort getMidiInPort(final int index) {
      return midiInPorts.get(index);
   }

   /**
    * A proxy of the device that a project's cursor is moved to (or is in); none while the cursor is elsewhere or at an
    * object removed from the project. It follows the cursor on the document thread, wherever the cursor was moved.
    */
   public DeviceProxy createCursorDevice() {
      final DeviceProxy cursorDevice = new DeviceProxy(this, "cursor device");
      final Consumer<Cursor> follower = cursor -> cursorDevice.exec(() -> {
         final MetadataHolder position = cursor.getPosition();
         cursorDevice.setTarget(position == null || !(position.getRoot() instanceof ProjectModel) ? null
            : position instanceof unnamed.Device ? position
            : position.findAncestor(com.drarovan.flt.document.core.master.device.Device.class));
      });
      cursorFollowers.add(follower);
      Cursor.addMoveListener(follower);
      return cursorDevice;
   }

   @Override
   public void dispose() {
      cursorFollowers.forEach(Cursor::removeMoveListener);
      super.dispose();
   }

   @Override
   public void println(final String message) {
      Checks.log.info(controlSurface.getName() + ": " + message);
   }

   @Override
   public void errorln(final String message) {
      Checks.log.error(controlSurface.getName() + ": " + message);
   }
}
