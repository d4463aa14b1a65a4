package com.drarovan.flt.library.metadata.master;

import com.drarovan.ramona.core.ModelRoot;

import unnamed.Checks;
import unnamed.ContextAccess;
import unnamed.PresetLocationKind;

/**
 * A location where a plug-in's preset discovery provider finds presets: a file or folder of preset files, or the
 * plug-in itself, with a name and description to show and the size of the location (bytes of its files, 0 for the
 * plug-in).
 */
public class PresetLocation extends PresetLocationBase implements ModelRoot
{
   public static PresetLocation create(final String name, final PresetLocationKind kind, final String description,
                                       final long size)
   {
      assert Checks.check(name != null && kind != null && description != null);
      assert Checks.check(size >= 0);
      final PresetLocation location = new PresetLocation();
      location.init(name, kind, description, size);
      return location;
   }

   protected PresetLocation()
   {
   }

   @Override
   public ContextAccess getContextAccess()
   {
      return getLocationInfo();
   }

   /** Sets a member by id (the class descriptor's entry point). */
   final void assign(final int memberId, final Object value)
   {
      switch (memberId)
      {
         case PresetLocationInfo.NAME_ID -> name = (String) value;
         case PresetLocationInfo.KIND_ID -> kind = (PresetLocationKind) value;
         case PresetLocationInfo.DESCRIPTION_ID -> description = (String) value;
         case PresetLocationInfo.SIZE_ID -> size = ((Number) value).longValue();
         default -> putStoredValue(memberId, value);
      }
   }

   final Object valueOf(final int memberId)
   {
      return switch (memberId)
      {
         case PresetLocationInfo.NAME_ID -> name;
         case PresetLocationInfo.KIND_ID -> kind;
         case PresetLocationInfo.DESCRIPTION_ID -> description;
         case PresetLocationInfo.SIZE_ID -> size;
         default -> getStoredValue(memberId);
      };
   }

   @Override
   public String toString()
   {
      return name + " (" + kind.getName() + ")";
   }
}
