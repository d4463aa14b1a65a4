/*
 * Singleton enum descriptor for PresetLocationKind: its constant list is the enum's values, and
 * each value writes itself.
 */
package com.drarovan.flt.library.metadata.master;

import com.drarovan.ramona.core.ExternalReference;

import unnamed.EnumTypeInfo;
import unnamed.EnumValueContext;
import unnamed.PresetLocationKind;

public class PresetLocationKindType extends EnumTypeInfo
{
   public static final PresetLocationKindType INSTANCE = new PresetLocationKindType();
   
   private PresetLocationKindType()
   {
      super("preset_discovery_location_kind", 5015);
   }
   
   public PresetLocationKind[] getValues()
   {
      // values() builds a new array on every call.
      return PresetLocationKind.values();
   }
   
   /**
    * The context value must be a PresetLocationKind, or the cast throws ClassCastException.
    */
   @Override
   protected void writeValue(EnumValueContext context)
   {
      ((PresetLocationKind)context.getValue()).write(context);
   }
   
   @Override
   public ExternalReference[] getConstants()
   {
      // Returned as ExternalReference[] through array covariance.
      return getValues();
   }
}
