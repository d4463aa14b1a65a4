/*
 * Treats widgets as model objects through MetadataHolder and checks several behaviours. Children
 * know their parent and descendancy, a child's transaction shows on its parent, and disposing a
 * parent disposes its children. A dialog type creates its own widget class and keeps flag
 * parameters that no level handles. A padding wrapper places its content inside the inset. Bound
 * properties follow a Switch condition until their owner is disposed. ThemeBindingCopy owns its
 * ManualBpm value as a child.
 */
package unnamed;

import com.drarovan.flt.widget.theme.ManualBpm;
import com.drarovan.flt.widget.theme.ThemeBindingCopy;
import com.drarovan.flt.widget.theme.ThemeKeys;
import com.drarovan.ramona.core.MetadataHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Widgets as model objects: their class levels and descriptors, bound widget states, and theme bindings. */
class WidgetModelTest
{
   /** A dialog of the test's own, so that its descriptor is the only one for its class. */
   static final class TestDialog extends WidgetBase
   {
   }

   /**
    * getWidgetClass and createWidgetBase both name TestDialog, so create() returns that class.
    */
   static final class TestDialogType extends DialogType
   {
      static final TestDialogType INSTANCE = new TestDialogType();

      private TestDialogType()
      {
         super("test_dialog_widget", 6190);
      }

      @Override
      public Class getWidgetClass()
      {
         return TestDialog.class;
      }

      @Override
      protected WidgetBase createWidgetBase()
      {
         return new TestDialog();
      }
   }

   /** A yes/no condition that a test sets. */
   static final class Switch extends ValueChangeSupport<Boolean>
   {
      /**
       * The condition starts false. set always calls fireValueChanged, passing the new value
       * before the old one.
       */
      private boolean on;

      @Override
      public Boolean getValue()
      {
         return on;
      }

      void set(final boolean value)
      {
         final boolean old = on;
         on = value;
         fireValueChanged(this, value, old);
      }
   }

   @Test
   void widgetsAreModelObjectsWithTheirTreeAsModelTree()
   {
      final ChildWindow parent = new ChildWindow();
      final ChildWindow child = new ChildWindow();
      parent.addChild(child);
      // The assignment works because ChildWindow implements MetadataHolder. getParent then returns
      // the window given to addChild.
      final MetadataHolder asModel = child;
      assertSame(parent, asModel.getParent());
      assertTrue(asModel.isDescendantOf(parent));
      assertSame(WidgetType.BASE_TYPE, child.getContextAccess());
      assertSame(ChildWindow.class, WidgetType.BASE_TYPE.getObjectClass());
      // A transaction begun on the child shows on the parent until the child ends it.
      child.beginTransaction();
      assertTrue(parent.isInTransaction());
      child.endTransaction();
      assertFalse(parent.isInTransaction());
      parent.dispose();
      assertTrue(child.isDisposed());
   }

   @Test
   void dialogsAreAllLevelsOfTheWidgetClassesAndTheirTypeCreatesThem()
   {
      // create() returns a MetadataHolder, which is the TestDialog built by createWidgetBase.
      final MetadataHolder created = TestDialogType.INSTANCE.create();
      final TestDialog dialog = assertInstanceOf(TestDialog.class, created);
      assertInstanceOf(PanelBase.class, dialog);
      assertInstanceOf(MenuGroup.class, dialog);
      assertInstanceOf(AbstractNode.class, dialog);
      assertInstanceOf(AbstractWidget2.class, dialog);
      assertTrue(dialog.isPanel());
      assertSame(TestDialogType.INSTANCE, dialog.getContextAccess());
      assertInstanceOf(MenuGroupType.class, TestDialogType.INSTANCE);
      assertInstanceOf(AbstractNodeType.class, TestDialogType.INSTANCE);

      // parameters that no level handles itself are kept by the widget and heard by its listeners
      final List<Object> heard = new ArrayList<>();
      // The listener has one entry after applyValue, readFlag and writeFlag, and still one after
      // applyFlag. The flag written through a WidgetBase reads back through an AbstractNode.
      TestDialogType.INSTANCE.applyValue((WidgetBase) dialog, 9001, heard::add);
      assertFalse(TestDialogType.INSTANCE.readFlag((WidgetBase) dialog, 9001));
      TestDialogType.INSTANCE.writeFlag((WidgetBase) dialog, 9001, true);
      assertTrue(TestDialogType.INSTANCE.readFlag((AbstractNode) dialog, 9001));
      assertEquals(1, heard.size());
      TestDialogType.INSTANCE.applyFlag((ChildWindow) dialog, 9001, false);
      assertFalse(TestDialogType.INSTANCE.getBooleanValue((ChildWindow) dialog, 9001));
      assertEquals(1, heard.size());
   }

   @Test
   void paddingWrapperPlacesItsContentInsideTheInset()
   {
      final ChildWindow content = new ChildWindow();
      // The asserts give a horizontal inset of 12 (8 left, 4 right) and a vertical one of 8 (2
      // top, 6 bottom) on the 100 x 50 bounds.
      final AbstractNode node = AbstractNode.create(content, 1, 2, 3, 4);
      node.setPadding(2);
      node.setBounds(0, 0, 100, 50);
      assertSame(content, node.getFirst());
      assertEquals(8, content.getX());
      assertEquals(2, content.getY());
      assertEquals(88, content.getWidth());
      assertEquals(42, content.getHeight());
      final AbstractNode uniform = AbstractNode.withUniformPadding(new ChildWindow(), 5);
      uniform.setBounds(0, 0, 20, 20);
      // Uniform padding 5 on 20 pixels leaves 20 - 2 * 5 = 10.
      assertEquals(10, uniform.getFirst().getWidth());
   }

   @Test
   void boundStatesFollowTheirConditionUntilTheOwnerIsDisposed()
   {
      final ChildWindow panel = new ChildWindow();
      final ChildWindow row = new ChildWindow();
      panel.addChild(row);
      final Switch condition = new Switch();
      final List<Object> heard = new ArrayList<>();
      row.visibleProperty().addListener(heard::add);

      // Binding to a false condition hides the row at once. The two heard changes match that
      // hiding and the showing after set(true).
      panel.bindCondition(row.visibleProperty(), condition);
      assertFalse(row.isVisible());
      condition.set(true);
      assertTrue(row.isVisible());
      assertEquals(2, heard.size());

      // Disabling through the bound state also makes isEnabledInTree false.
      panel.bind(row.getEnabledState(), condition);
      condition.set(false);
      assertFalse(row.isEnabled());
      assertFalse(row.isEnabledInTree());

      panel.dispose();
      // Disposing the panel removes the listeners its bindings placed on the condition, so the
      // bindings end with their owner.
      assertFalse(condition.hasListeners());
   }

   @Test
   void themeBindingHoldsItsValuesAsChildren()
   {
      final ThemeBindingCopy binding = new ThemeBindingCopy();
      // setUp is called before the first ManualBpm is read. That value is owned by the binding and
      // keyed by ThemeKeys.
      binding.setUp();
      final ManualBpm first = binding.getManualBpm();
      assertSame(binding, first.getOwner());
      assertSame(ThemeKeys.INSTANCE.manualBpmKey(), first.getKey());
      assertSame(ThemeKeys.INSTANCE, binding.getContextAccess());
      assertTrue(binding.getChildren(null).contains(first));

      final List<Object> heard = new ArrayList<>();
      final ValueListener3 listener = heard::add;
      binding.addManualBpmListener(listener);
      final ManualBpm second = new ManualBpm();
      // Replacing the value detaches the old one, clearing its owner, and swaps it among the
      // children. The listener hears the change once.
      binding.setManualBpm(second);
      assertSame(second, binding.getManualBpm());
      assertNull(first.getOwner());
      assertTrue(binding.getChildren(null).contains(second));
      assertFalse(binding.getChildren(null).contains(first));
      assertEquals(1, heard.size());
      binding.removeManualBpmListener(listener);

      // Disposing the binding disposes its current ManualBpm child.
      binding.dispose();
      assertTrue(second.isDisposed());
   }
}
