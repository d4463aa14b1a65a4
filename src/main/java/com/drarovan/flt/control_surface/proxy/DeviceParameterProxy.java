package com.drarovan.flt.control_surface.proxy;

import com.drarovan.flt.control_surface.values.AbstractRangedValueProxy;
import com.drarovan.flt.document.core.master.device.DeviceParameter;

import unnamed.Device;
import unnamed.Parameter;
import unnamed.RangedValueReducer;

/**
 * A parameter (by id) of the device that a device proxy stands for, as a controller's knob sets it: the knob's
 * positions are controller events, queued for the document thread, where they set the parameter of the proxy's
 * device; an id that the device has no parameter for is told to the extension.
 */
public class DeviceParameterProxy extends AbstractRangedValueProxy {
   private final DeviceProxy device;
   private final String id;

   public DeviceParameterProxy(final DeviceProxy device, final String id) {
      super(device, true);
      this.device = device;
      this.id = id;
   }

   /** Sets the value (0..1) that the control with the index was turned to (control-surface thread). */
   public void set(final double value, final int controlIndex) {
      final RangedValueReducer event = new RangedValueReducer(this, value, true, controlIndex);
      device.exec(() -> event.toReducible().apply());
   }

   @Override
   protected void applyNormalizedValue(final double value) {
      if (device.getTarget() instanceof final Device target) {
         final Parameter parameter = target.getParameter(id);
         if (parameter instanceof final DeviceParameter deviceParameter) {
            deviceParameter.setNormalizedValue(value);
         } else {
            device.getHost().errorln(device.getId() + " has no parameter " + id);
         }
      }
   }

   /** Knobs set the value (see {@link #set}); they make no modulation of it. */
   @Override
   protected void applyModulationValue(final double value) {
      throw new UnsupportedOperationException("a knob does not modulate " + id);
   }
}
