/*
 * Four independent tests of the UI plumbing. The first two cover shortcuts: how modifiers and keys
 * are formatted per platform, how ShortcutRegistry dispatches, and how optional bindings fall back
 * to their default. The third runs several hit testers and filters against a 100 x 50 Target node
 * using points, a rectangle, a line and a triangle. The last invokes each action function class on
 * actions wrapping Subject, which logs calls in order and holds an amount and an on flag.
 */
package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.base.geom.Orientation;
import com.drarovan.windowing_system.PlatformModifiers;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Shortcuts, hit testers and the action functions of widgets. */
class UiFunctionsTest
{
   @Test
   void shortcutsAreFormattedAndDispatched()
   {
      // On Linux the CTRL and SHIFT bits are named "Ctrl+Shift", in that order.
      assertEquals("Ctrl+Shift", PlatformModifiers.LINUX.format(MenuRole.of(MenuRole.CTRL_BIT | MenuRole.SHIFT_BIT)));
      // On Linux MENU is shown as Alt, and the key name "s" is shown in upper case.
      assertEquals("Ctrl+Alt+S", PlatformModifiers.LINUX.formatWithKey(KeyCode.forName("s"),
         MenuRole.CTRL.with(MenuRole.MENU)));
      // On Mac, WIN is shown as Cmd.
      assertEquals("Cmd+Z", PlatformModifiers.MAC.formatWithKey(KeyCode.forName("Z"), MenuRole.WIN));
      // matchesCtrl holds when Ctrl is among the modifiers even with Shift added, while Ctrl alone
      // does not match Alt.
      assertTrue(PlatformModifiers.LINUX.matchesCtrl(MenuRole.CTRL.with(MenuRole.SHIFT)));
      assertFalse(PlatformModifiers.LINUX.matchesAlt(MenuRole.CTRL));

      final ShortcutRegistry registry = new ShortcutRegistry();
      final List<String> ran = new ArrayList<>();
      // A single binding: Ctrl+S appends "save" to ran.
      registry.setShortcuts(List.of(ShortcutEntry.of(KeyCode.forName("S"), MenuRole.CTRL, () -> ran.add("save"))));
      // dispatch returns true only when a shortcut ran.
      assertTrue(registry.dispatch(new ShortcutEvent(KeyCode.forName("S"), MenuRole.CTRL, false)));
      // a repeat, another modifier and a lone modifier key run nothing
      assertFalse(registry.dispatch(new ShortcutEvent(KeyCode.forName("S"), MenuRole.CTRL, true)));
      assertFalse(registry.dispatch(new ShortcutEvent(KeyCode.forName("S"), MenuRole.SHIFT, false)));
      assertFalse(registry.dispatch(new ShortcutEvent(KeyCode.CONTROL, MenuRole.CTRL, false)));
      // ran holds a single entry, so only the first dispatch ran the action.
      assertEquals(List.of("save"), ran);
   }

   @Test
   void shortcutBindingsFallBackToTheirDefault()
   {
      final Modifier fast = new Modifier("test_fast");
      final Modifier slow = new Modifier("test_slow");
      // An optional query with two matches, each tied to its own modifier. The lookup's default is
      // "slow".
      final Query speed = Query.createOptional("test_speed", new Match(fast, "fast"), new Match(slow, "slow"));
      final Lookup lookup = new Lookup(speed, "slow", false);
      final ShortcutRegistry registry = new ShortcutRegistry();

      // A lookup starts disabled, with a null value. Enabling it yields the default "slow".
      assertFalse(registry.isEnabled(lookup));
      assertNull(registry.getValue(lookup));
      registry.setEnabled(lookup, true);
      assertEquals("slow", registry.getValue(lookup).getValue());
      // An explicit match overrides the default. setEnabled and setValue each count once, giving
      // revision 2.
      registry.setValue(lookup, speed.getMatches().get(0));
      assertEquals("fast", registry.getValue(lookup).getValue());
      assertEquals(2, registry.getRevision());
      // A ModifierSet holding only the fast modifier's mask finds "fast" instead of the default.
      assertEquals("fast", ModifierSet.of(fast.getMask()).find(speed, "slow").getValue());
   }

   /** A node 100 x 50 with hit tests switched on. */
   private static final class Target extends ChildWindow
   {
      Target()
      {
         // Placing the node at the origin makes its coordinates and the test's coordinates the
         // same.
         setBounds(0, 0, 100, 50);
      }

      @Override
      public boolean isPointHitEnabled()
      {
         return true;
      }
   }

   @Test
   void hitTestersAskTheNode()
   {
      final Target node = new Target();
      // (10, 10) lies inside the 100 x 50 bounds, while x = 150 is past the width.
      assertSame(node, new NodeHitTester(node, MenuRole.NONE).hitTest(node, 10, 10));
      assertNull(new NodeHitTester(node, MenuRole.NONE).hitTest(node, 150, 10));

      // The hit carries the index given to the tester, 2, when the point lies in the 50 x 50
      // rectangle. x = 60 falls outside it.
      final HitResult area = new NodeHitTesterInt(node, MenuRole.NONE, 2).hitTest(node, 20, 20,
         new DoubleRectangle(0, 0, 50, 50));
      assertNotNull(area);
      assertEquals(2, area.getIndex());
      assertNull(new NodeHitTesterInt(node, MenuRole.NONE, 2).hitTest(node, 60, 20, new DoubleRectangle(0, 0, 50, 50)));

      // With a vertical orientation, the reported position is the y coordinate, 40.
      final OrientedHit along = new NodeOrientedHitTester(node, Orientation.VERTICAL, MenuRole.NONE)
         .hitTest(node, 30, 40);
      assertEquals(40, along.getPosition());

      final DoublePoint[] line = {new DoublePoint(0, 0), new DoublePoint(100, 0)};
      // A point 2 pixels from the segment (0,0)-(100,0) hits it at index 0, and one 20 pixels away
      // misses.
      assertEquals(0, new NodeHitTesterPoints(node, line, MenuRole.NONE, false).hitTest(node, 50, 2).getIndex());
      assertNull(new NodeHitTesterPoints(node, line, MenuRole.NONE, false).hitTest(node, 50, 20));

      final DoublePoint[] triangle = {new DoublePoint(0, 0), new DoublePoint(40, 0), new DoublePoint(0, 40)};
      // (5, 5) has x + y = 10, inside the triangle bounded by x + y = 40. (35, 35) sums to 70 and
      // lies outside.
      assertNotNull(new NodeHitTesterTriangle(node, triangle, MenuRole.NONE).hitTest(node, 5, 5));
      assertNull(new NodeHitTesterTriangle(node, triangle, MenuRole.NONE).hitTest(node, 35, 35));

      // PointHitFilter accepts the node because Target returns true from isPointHitEnabled.
      assertTrue(new PointHitFilter().accepts(node));
      assertFalse(new TriangleHitFilter().accepts(node));
      assertTrue(new NodeReadyFilter().accepts(node));
      // The distance 7 equals the supplied 17 minus the queried x of 10.
      assertEquals(7, new NodeQueryByX(new NodeContext() {}, () -> 17).query(node, 10, 0).getDistance());
   }

   /** Something with everything the action functions act on. */
   private static final class Subject implements ZoomAction.Target, AmountAction.Target, SelectionAction.Target,
      ResetAction.Target, ToggleAction.Target
   {
      final List<String> calls = new ArrayList<>();
      double amount = 0.5;
      boolean on;

      @Override
      public void zoomIn()
      {
         calls.add("zoomIn");
      }

      @Override
      public void zoomOut()
      {
         calls.add("zoomOut");
      }

      @Override
      public void zoomToFit()
      {
         calls.add("zoomToFit");
      }

      @Override
      public void resetZoom()
      {
         calls.add("resetZoom");
      }

      @Override
      public double getAmount()
      {
         return amount;
      }

      @Override
      public void setAmount(final double amount)
      {
         this.amount = amount;
      }

      @Override
      public double getMinimum()
      {
         return 0;
      }

      @Override
      public double getMaximum()
      {
         return 1;
      }

      @Override
      public void selectAll()
      {
         calls.add("selectAll");
      }

      @Override
      public void selectNone()
      {
         calls.add("selectNone");
      }

      @Override
      public void selectNext()
      {
         calls.add("selectNext");
      }

      @Override
      public void selectPrevious()
      {
         calls.add("selectPrevious");
      }

      @Override
      public void invertSelection()
      {
         calls.add("invertSelection");
      }

      @Override
      public void reset()
      {
         calls.add("reset");
      }

      @Override
      public void resetAll()
      {
         calls.add("resetAll");
      }

      @Override
      public boolean isOn()
      {
         return on;
      }

      @Override
      public void setOn(final boolean on)
      {
         this.on = on;
      }
   }

   @Test
   void actionFunctionsActOnTheirTarget()
   {
      final Subject subject = new Subject();
      // Each function's invoke makes one call on its action's target, so calls ends up in the same
      // order as the invoke calls below.
      final ZoomAction zoom = new ZoomAction(subject);
      final SelectionAction selection = new SelectionAction(subject);
      final ResetAction reset = new ResetAction(subject);
      new ZoomInFunction(zoom).invoke();
      new ZoomOutFunction(zoom).invoke();
      new ZoomToFitFunction(zoom).invoke();
      new ResetZoomFunction(zoom).invoke();
      new SelectAllFunction(selection).invoke();
      new SelectNextFunction(selection).invoke();
      new SelectPreviousFunction(selection).invoke();
      new SelectNoneFunction(selection).invoke();
      new InvertSelectionFunction(selection).invoke();
      new ResetFunction(reset).invoke();
      new ResetAllFunction(reset).invoke();
      assertEquals(List.of("zoomIn", "zoomOut", "zoomToFit", "resetZoom", "selectAll", "selectNext",
         "selectPrevious", "selectNone", "invertSelection", "reset", "resetAll"), subject.calls);

      final AmountAction amount = new AmountAction(subject);
      // 0.5 + 0.25 = 0.75. Adding 0.5 would give 1.25, but the maximum of 1 caps it at 1.0.
      // Subtracting 0.4 gives 0.6, compared with a tolerance for rounding.
      new IncreaseAmountFunction(amount, 0.25).invoke();
      assertEquals(0.75, subject.amount);
      new IncreaseAmountFunction(amount, 0.5).invoke();
      assertEquals(1.0, subject.amount);
      new DecreaseAmountFunction(amount, 0.4).invoke();
      assertEquals(0.6, subject.amount, 1e-9);
      // SetAmountFunction exposes its target value as its single argument.
      final SetAmountFunction set = new SetAmountFunction(amount, 0.1);
      set.invoke();
      assertEquals(0.1, subject.amount);
      assertEquals(1, set.getArgumentCount());
      assertEquals(0.1, set.getArgument(0));

      new ToggleFunction(new ToggleAction(subject)).invoke();
      assertTrue(subject.on);

      final ChildWindow panel = new ChildWindow();
      new PanelFunction(new PanelAction(panel)).invoke();
      assertFalse(panel.isVisible());

      // a function handed to an action of another kind is refused
      assertThrows(IllegalArgumentException.class, () -> zoom.perform(new SelectAllFunction(selection)));
   }
}
