/*
 * Upgrades a legacy EQ to EQ+ by carrying over each of the five bands' gain, frequency, Q, type
 * and enable settings, plus output gain and global shift. Every Q passes through adjustQ.
 * Parameters that only EQ+ has are then given fixed values.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.packaging.core.DeviceTypes;

import unnamed.RangeValue;

class EqPlusUpgrade extends DeviceConversion {
   EqPlusUpgrade() {
      super("Upgrade to EQ+", DeviceTypes.LEGACY_EQ, DeviceTypes.EQ_PLUS);
   }

   @Override
   protected void mapParameters() {
      this.mapParameter("GAIN1", "GAIN1");
      this.mapParameter("FREQ1", "FREQ1");
      this.mapDecimalParameter("Q1", "Q1", EqPlusUpgrade::adjustQ);
      this.mapIndexedParameter("TYPE1", "TYPE1");
      this.mapBoolParameter("ENABLE1", "ENABLE1");
      this.mapParameter("GAIN2", "GAIN2");
      this.mapParameter("FREQ2", "FREQ2");
      this.mapDecimalParameter("Q2", "Q2", EqPlusUpgrade::adjustQ);
      this.mapIndexedParameter("TYPE2", "TYPE2");
      this.mapBoolParameter("ENABLE2", "ENABLE2");
      this.mapParameter("GAIN3", "GAIN3");
      this.mapParameter("FREQ3", "FREQ3");
      this.mapDecimalParameter("Q3", "Q3", EqPlusUpgrade::adjustQ);
      this.mapIndexedParameter("TYPE3", "TYPE3");
      this.mapBoolParameter("ENABLE3", "ENABLE3");
      this.mapParameter("GAIN4", "GAIN4");
      this.mapParameter("FREQ4", "FREQ4");
      this.mapDecimalParameter("Q4", "Q4", EqPlusUpgrade::adjustQ);
      this.mapIndexedParameter("TYPE4", "TYPE4");
      this.mapBoolParameter("ENABLE4", "ENABLE4");
      this.mapParameter("GAIN5", "GAIN5");
      this.mapParameter("FREQ5", "FREQ5");
      this.mapDecimalParameter("Q5", "Q5", EqPlusUpgrade::adjustQ);
      this.mapIndexedParameter("TYPE5", "TYPE5");
      this.mapBoolParameter("ENABLE5", "ENABLE5");
      this.mapParameter("OUTPUT_GAIN", "OUTPUT_GAIN");
      this.mapParameter("GLOBAL_SHIFT", "GLOBAL_SHIFT");
      // Fixed values for target-only settings: adaptive Q and solo off, bands six to eight set to
      // type index 13, decibel range index 20, and pre and post display on.
      this.setBoolParameter("ADAPTIVE_Q", false);
      this.setBoolParameter("SOLO", false);
      this.setIndexedParameter("TYPE6", 13);
      this.setIndexedParameter("TYPE7", 13);
      this.setIndexedParameter("TYPE8", 13);
      this.setIndexedParameter("DECIBEL_RANGE", 20);
      this.setBoolParameter("SHOW_PRE", true);
      this.setBoolParameter("SHOW_POST", true);
   }

   /**
    * Adds the constant log10(sqrt 2), about 0.1505, and ignores both ranges. For example, a q of
    * 1.0 becomes about 1.1505. The signature lets it be passed as a method reference to
    * mapDecimalParameter.
    */
   public static double adjustQ(double q, RangeValue source, RangeValue target) {
      return q + Math.log10(Math.sqrt(2.0D));
   }
}
