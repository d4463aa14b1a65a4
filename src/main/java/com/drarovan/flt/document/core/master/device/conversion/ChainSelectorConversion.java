package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.device.MixedDevice;

import unnamed.ChoiceParameter;

/**
 * A conversion into a selector device: the chains of the source become the selectable chains of the target, and the
 * selector starts on the first chain.
 */
abstract class ChainSelectorConversion extends DeviceConversion {
   private final String selectorName;

   protected ChainSelectorConversion(final String name,
      final MixedDevice sourceType,
      final MixedDevice targetType,
      final String selectorName) {
      super(name, sourceType, targetType);
      this.selectorName = selectorName;
   }

   @Override
   protected void convert() {
      mapParameters();
      selectFirstChain();
   }

   private void selectFirstChain() {
      try {
         if (findTargetComponent(selectorName + "_INDEX", ChoiceParameter.class) != null) {
            setIndexedParameter(selectorName + "_INDEX", 0);
         }
      } catch (final ConversionException e) {
         // The selector has no index parameter of its own: it selects through its chain list.
      }
   }
}
