/*
 * Checks that a PresetLocation resolves to a separate object with the same name, kind and
 * description and the shared PresetLocationInfo schema. It also checks that a PresetFileType
 * matches file names by extension and keeps its values through EntityCloner.
 */
package com.drarovan.flt.library.metadata.master;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.drarovan.ramona.core.EntityCloner;

import unnamed.PresetLocationKind;

class PresetTypesTest
{
   @Test
   void presetLocationCopiesThroughItsDescriptor()
   {
      final PresetLocation location = PresetLocation.create("Factory", PresetLocationKind.PLUGIN, "Built in", 0);
      final PresetLocation copy = location.resolve();
      assertNotSame(location, copy);
      assertEquals("Factory", copy.getName());
      assertSame(PresetLocationKind.PLUGIN, copy.getKind());
      assertEquals("Built in", copy.getDescription());
      assertSame(PresetLocationInfo.INSTANCE, copy.asSchema());
   }

   @Test
   void presetFileTypeMatchesItsExtension()
   {
      final PresetFileType type = PresetFileType.create("Synth patch", "A patch of the synth", ".fxp");
      // Matching ignores case: ".fxp" matches "Lead.FXP" but not a ".wav" name.
      assertTrue(type.matches("Lead.FXP"));
      assertFalse(type.matches("Lead.wav"));
      final PresetFileType copy = EntityCloner.getInstance().copy(type);
      // The copy reports the ".fxp" the type was created with as "fxp", without the dot.
      assertEquals("fxp", copy.getExtension());
      assertEquals("Synth patch", copy.getName());
   }
}
