package com.drarovan.flt.document.core.master.device.conversion;

import com.drarovan.flt.device.MixedDevice;
import com.drarovan.flt.document.core.master.device.CurveSection;

import java.util.Objects;

import unnamed.AutomationMapping;
import unnamed.ComponentKey;
import unnamed.ConvertedPreset;

/**
 * A registered conversion of a device of one type into a device of another type (an upgrade to a newer device, or
 * a change to a related device). Subclasses say how the parameters and components map, by overriding
 * {@link #mapParameters()} or {@link #convert()} (the same step under two names; the default maps the components of
 * the same name). The state of the source is captured into a {@link ConvertedPreset} through the conversion visitor,
 * with mapped parameters converted, and loaded into the target.
 */
public abstract class DeviceConversion extends AbstractDeviceConverter {
   private final MixedDevice sourceType;
   private final MixedDevice targetType;

   protected DeviceConversion(final String name, final MixedDevice sourceType, final MixedDevice targetType) {
      super(name);
      this.sourceType = Objects.requireNonNull(sourceType);
      this.targetType = Objects.requireNonNull(targetType);
   }

   /** Maps the parameters and components of the source device to those of the target device. */
   protected void convert() {
      mapParameters();
   }

   /** Maps the parameters and components; by default those that have the same name in both devices. */
   protected void mapParameters() {
      mapMatchingComponents();
   }

   @Override
   protected void readSourceState() {
      convert();
   }

   @Override
   protected ConvertedPreset createPreset(final ComponentKey key) {
      return key.createPreset();
   }

   @Override
   protected void populatePreset(final ConvertedPreset preset) {
      preset.loadInto(getTargetDevice());
   }

   @Override
   protected void applyPreset(final ConvertedPreset preset) {
      preset.applyTo(getTargetDevice());
   }

   @Override
   protected void mapComponents() {
      ConvertedPreset.moveMappedContents(getSourceDevice(), getTargetDevice(), this::getMapped);
   }

   @Override
   protected AutomationMapping createAutomationMapping(final CurveSection value, final ConversionVisitor visitor) {
      return AutomationMapping.create(value, visitor);
   }

   @Override
   public String toString() {
      return getConverterName() + " (" + sourceType.getName() + " -> " + targetType.getName() + ")";
   }
}
