/*
 * Holds a fixed list of device conversions and finds those that apply to a device. The static
 * block registers each conversion once, in a set order, when the class loads. collectConverters
 * walks that same list and passes to the consumer each conversion whose source type the mixed
 * device has and whose isApplicable check accepts the device node.
 */
package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.flt.document.core.master.device.DeviceNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;

import unnamed.Assertions6;

public class ConverterRegistry {
   /**
    * Raw list that only the static block fills and that nothing removes from; its order is the
    * order in which consumers receive conversions.
    */
   private static final List converters = new ArrayList();

   /**
    * The inner loop skips conversions whose source type the mixed device lacks, and the outer loop
    * skips those that are not applicable. The method returns as soon as the iterator is exhausted,
    * so an empty match calls the consumer zero times.
    */
   public static void collectConverters(DeviceNode device, MixedDevice mixedDevice, Consumer consumer) {
      Iterator iterator = converters.iterator();

      while(true) {
         DeviceConversion conversion;
         do {
            do {
               if (!iterator.hasNext()) {
                  return;
               }

               conversion = (DeviceConversion)iterator.next();
            } while(!mixedDevice.hasType(conversion.getSourceType()));
         } while(!conversion.isApplicable(device));

         consumer.accept(conversion);
      }
   }

   static {
      register(new FilterPlusUpgrade());
      register(new LegacyFilterUpgrade());
      register(new EqPlusUpgrade());
      register(new EqUpgrade());
      register(new ConvertToPolyGrid());
      register(new FxGridConverter());
      register(new ConvertToPolyGridAlt());
      register(new PolyGridConverter());
      register(new ConvertToFxGrid());
      register(new ConvertToNoteGrid());
      register(new FxToInstrumentLayerConverter());
      register(new InstrumentToFxLayerConverter());
      register(new InstrumentSelectorConverter());
      register(new NoteSelectorConverter());
      register(new FxSelectorConverter());
      register(new SelectorToFxLayerConverter());
      register(new SelectorToInstrumentLayerConverter());
      register(new ConvertToNoteFxLayer());
      register(new MidSideToStereoConverter());
      register(new StereoToMidSideConverter());
      register(new ConvertToFxGridFromNoteSourceAlt());
      register(new ConvertToFxGridFromNoteSource());
      register(new DynamicsUpgrade());
      register(new CompressorPlusUpgrade());
      register(new ConvertToDrumMachine());
      register(new UpgradeToKeyFilterPlus());
   }

   /**
    * These checks run only when Java assertions are enabled. Otherwise register just appends, with
    * no null, same-type or duplicate rejection.
    */
   private static void register(DeviceConversion conversion) {
      assert Assertions6.check(conversion != null);

      // A conversion must change the device type.
      assert Assertions6.check(!conversion.getSourceType().matches(conversion.getTargetType()));

      // contains compares by equals, so duplicate detection depends on how DeviceConversion
      // defines equality.
      assert Assertions6.check(!converters.contains(conversion));

      converters.add(conversion);
   }
}
