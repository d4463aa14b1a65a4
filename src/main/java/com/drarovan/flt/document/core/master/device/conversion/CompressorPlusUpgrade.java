/*
 * Converts a legacy compressor into a Compressor+ by mapping its parameters. Attack and release
 * pass through a CubeRootValueConverter, and threshold, ratio and input are copied by name. The
 * old output becomes the new make-up gain in one of two ways, chosen by the source's MAKEUP_GAIN
 * switch.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.packaging.core.DeviceTypes;

import unnamed.Assertions6;
import unnamed.BooleanValue;
import unnamed.RangeValue;

public class CompressorPlusUpgrade extends DeviceConversion {
   CompressorPlusUpgrade() {
      super("Upgrade to Compressor+", DeviceTypes.LEGACY_COMPRESSOR, DeviceTypes.COMPRESSOR_PLUS);
   }

   @Override
   protected void mapParameters() {
      this.mapDecimalParameter("ATTACK", "ATTACK", new CubeRootValueConverter());
      this.mapDecimalParameter("RELEASE", "RELEASE", new CubeRootValueConverter());
      this.mapParameter("THRESHOLD", "THRESHOLD");
      this.mapParameter("RATIO", "RATIO");
      this.mapParameter("INPUT", "INPUT");

      try {
         BooleanValue makeupGain = (BooleanValue)this.findSourceComponent("MAKEUP_GAIN", BooleanValue.class);
         if (makeupGain.getValue()) {
            // With automatic make-up gain, the new make-up is the old output relative to the threshold.
            RangeValue output = (RangeValue)this.findSourceComponent("OUTPUT", RangeValue.class);
            // The threshold is read from the target device, after the THRESHOLD mapping above has
            // run. For example, an output of -6 and a threshold of -20 give a make-up of 14.
            RangeValue threshold = (RangeValue)this.findTargetComponent("THRESHOLD", RangeValue.class);
            RangeValue makeup = (RangeValue)this.findTargetComponent("MAKEUP", RangeValue.class);
            makeup.setValue(output.getValue() - threshold.getValue());
         } else {
            // Without automatic make-up gain, the output value is carried over as the make-up
            // parameter unchanged.
            this.mapParameter("OUTPUT", "MAKEUP");
         }
      } catch (ConversionException e) {
         // The exception is swallowed after logging, so any parameters mapped before the failure
         // stay mapped and the caller sees no error.
         assert Assertions6.check(false);

         Assertions6.LOGGER.error("Error mapping the threshold to make-up gain for device conversion", e);
      }

   }
}
