/*
 * Checks a device built in code, its field list of an input port, parameters and an output, and
 * the integer ranges those parameters use.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A device defined in code builds its fields: an input, its parameters with ranges, an output. */
class PitchClassMapperDeviceTest {
   @Test
   void buildsInputTwelveMappingsAndOutput() {
      final PitchClassMapperDevice device = PitchClassMapperDevice.create();

      assertTrue(device.isValid());
      assertEquals("Pitch Class Mapper", device.getTitle());
      // The count of 15 is the input port, the root pitch class, twelve mappings and the output.
      assertEquals(15, device.getFields().size());
      assertTrue(device.getFields().get(0).isPort());
      final IntegerField root = (IntegerField) device.getFields().get(1);
      assertEquals("Root Pitch Class", root.getName());
      assertEquals(IntRange.of(0, 11, 0), root.getRange());
      assertEquals("Output", device.getOutputField().getName());
   }

   @Test
   void rangesRejectDefaultsOutside() {
      // A default of 12 lies outside 0 to 11 and is refused; clamp pulls 7 down to 2, the top of 0
      // to 2.
      assertThrows(IllegalArgumentException.class, () -> IntRange.of(0, 11, 12));
      assertFalse(IntRange.of(0, 2, 0).contains(3));
      assertEquals(2, IntRange.of(0, 2, 0).clamp(7));
   }
}
