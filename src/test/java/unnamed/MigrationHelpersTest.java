/*
 * Checks three small helpers in isolation: a properties class that creates its items and reports a
 * fixed title and a non-deletable state, expression elements whose modifier combinations compare
 * as the same kind when built in either order, and a value range whose copy changes without
 * touching the original.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The properties classes, the interaction hints of keys and modifiers, and value ranges. */
class MigrationHelpersTest
{
   @Test
   void aPropertiesClassCreatesItsItems()
   {
      final Object item = SlotAndSceneProperties.INSTANCE.create();
      assertTrue(item instanceof PropertiesItem);
      assertEquals("properties", SlotAndSceneProperties.INSTANCE.getTitle());
      assertFalse(SlotAndSceneProperties.INSTANCE.isDeletable());
   }

   @Test
   void hintsOfTheSameKindAndKeyMatch()
   {
      // Shift with Ctrl and Ctrl with Shift are expected to give the same label and count as the
      // same kind, while Shift alone does not, so the order the modifiers were combined in does
      // not matter.
      final ExpressionElement shiftCtrl = new ExpressionElement("snap", MenuRole.SHIFT.with(MenuRole.CTRL), true);
      final ExpressionElement same = new ExpressionElement("snap", MenuRole.CTRL.with(MenuRole.SHIFT), true);
      final ExpressionElement other = new ExpressionElement("snap", MenuRole.SHIFT, true);
      assertEquals("Ctrl+Shift", shiftCtrl.getLabel());
      assertTrue(shiftCtrl.isSameKind(same));
      assertFalse(shiftCtrl.isSameKind(other));
      assertTrue(shiftCtrl.getActionHandle().showsKey());
      // An unlabeled flag element hides its key when built with false, and its label is empty when
      // built with true.
      assertFalse(new UnlabeledFlagElement("snap", false).getActionHandle().showsKey());
      assertEquals("", new UnlabeledFlagElement("snap", true).getLabel());
   }

   @Test
   void aValueRangeKeepsItsNumbersInItsElement()
   {
      // For 0 to 10 the test expects the midpoint, 5.0, as the starting value; after the copy's
      // amount and low end change, the original still reads 5.0.
      final ValueRange range = ValueRange.of(0, 10);
      assertEquals(5.0, range.getValue());
      final ValueRange copy = range.copy();
      copy.setAmount(2.0);
      copy.setLow(1.0);
      assertEquals(2.0, copy.getValue());
      assertEquals(1.0, copy.getMin());
      assertEquals(5.0, range.getValue());
      // The range's data and value fields are expected to hold equal values.
      assertEquals(range.data, range.value);
   }
}
