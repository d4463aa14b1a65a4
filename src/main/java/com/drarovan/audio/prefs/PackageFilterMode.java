/*
 * Enum type whose values are the PackageFilterModeValue constants; getEnumValues returns them, and
 * applyValue lets the value in the context apply itself.
 */
package com.drarovan.audio.prefs;

import com.drarovan.ramona.core.ExternalReference;

import unnamed.EnumType;
import unnamed.EnumValueContext;

public class PackageFilterMode extends EnumType {
   public static final PackageFilterMode INSTANCE = new PackageFilterMode();

   private PackageFilterMode() {
      super("package_filter_mode", 5003);
   }

   public PackageFilterModeValue[] getModes() {
      return PackageFilterModeValue.values();
   }

   /**
    * The context value must be a PackageFilterModeValue, or the cast throws ClassCastException.
    */
   @Override
   protected void applyValue(EnumValueContext context) {
      ((PackageFilterModeValue)context.getValue()).apply(context);
   }

   @Override
   public ExternalReference[] getEnumValues() {
      return this.getModes();
   }
}
