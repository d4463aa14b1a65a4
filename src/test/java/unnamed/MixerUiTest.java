/*
 * Exercises four UI pieces on their own: a menu panel that runs an action chosen by index, a
 * negated view of a toggle that writes the opposite value and notifies only on a real change, a
 * row layout that gives leftover width to its expanding child, and a list layout that builds one
 * child widget per item from a factory and rebuilds when the items change.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.Orientation;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class MixerUiTest
{
   @Test
   void menuPanelRunsTheChosenItem()
   {
      final MenuPanelCore panel = MenuPanelCore.create("Track");
      final AtomicInteger runs = new AtomicInteger();
      panel.addAction("Mute", runs::incrementAndGet);
      assertSame(MenuPanelType.INSTANCE, panel.getType());
      // choose(0) picks the first added action, Mute, and returns true; the counter then shows the
      // action ran once.
      assertTrue(panel.choose(0));
      assertEquals(1, runs.get());
   }

   @Test
   void negatedToggleSetsTheOppositeAndTellsListeners()
   {
      final ToggleState io = new ToggleState(true);
      final AtomicInteger changes = new AtomicInteger();
      io.addListener(changes::incrementAndGet);
      final ToggleSource compact = io.negated();
      assertFalse(compact.getBoolValue());
      // Writing true through the negated view stores false in the underlying toggle; the second
      // identical write leaves the listener count at 1 because the value no longer changes.
      compact.setBoolValue(true);
      assertFalse(io.getBoolValue());
      assertEquals(1, changes.get());
      compact.setBoolValue(true);
      assertEquals(1, changes.get());
   }

   @Test
   void rowGivesTheExpandingChildWhatIsLeft()
   {
      final AbstractWidget2 fixed = AbstractWidget2.createDefault();
      fixed.setSize(30, 10);
      final AbstractWidget2 expanding = AbstractWidget2.createDefault();
      expanding.setSize(10, 10);
      expanding.setExpand(true);
      // Worked width: 100 minus the fixed child's 30 and the gap of 2 passed to createRow leaves
      // 68 for the expanding child, which starts at 30 + 2 = 32 and takes the full row height of
      // 20.
      final BoxLayout row = BoxLayout.createRow(2, fixed, expanding);
      row.setBounds(0, 0, 100, 20);
      assertEquals(30, fixed.getWidth());
      assertEquals(32, expanding.getX());
      assertEquals(68, expanding.getWidth());
      assertEquals(20, expanding.getHeight());
      assertTrue(row.isValid());
   }

   @Test
   void listLayoutMakesAChildPerItem()
   {
      final ListLayoutWidget list = ListLayoutWidget.create();
      list.setOrientation(Orientation.VERTICAL);
      list.setItemFactory(item -> {
         final AbstractWidget2 widget = AbstractWidget2.createDefault();
         widget.setSize(5, (Integer) item);
         return widget;
      });
      // Each item's number becomes its widget's height, so in the vertical list the second child
      // sits below the first at y = 3; replacing the items with a single value leaves one child.
      list.setItems(List.of(3, 4));
      list.setBounds(0, 0, 10, 50);
      assertEquals(2, list.getChildCount());
      assertEquals(3, list.getChild(1).getY());
      list.setItems(List.of(7));
      assertEquals(1, list.getChildCount());
   }
}
