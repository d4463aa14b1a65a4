package unnamed;

import java.util.Arrays;
import java.util.List;

import com.drarovan.graphics.GraphicsContext;

/**
 * A drop-down that picks one of a fixed list of values and writes it into the value it edits. Each item is shown
 * by its labeler's label (its {@code toString()} without one).
 */
public class ValueDropdown extends ChildWindow
{
   private ParamSource value;
   private List<Object> items;
   private ItemLabeler itemLabeler;
   private int maxVisibleItems = 16;

   public static ValueDropdown create(final ParamSource value, final Object[] items)
   {
      final ValueDropdown dropdown = new ValueDropdown();
      dropdown.initialize(value, items);
      return dropdown;
   }

   protected ValueDropdown()
   {
   }

   protected final void initialize(final ParamSource value, final Object[] items)
   {
      assert Checks.check(value != null && items != null);
      this.value = value;
      this.items = List.copyOf(Arrays.asList(items));
   }

   public List<Object> getItems()
   {
      return items;
   }

   public void setItemLabeler(final ItemLabeler itemLabeler)
   {
      this.itemLabeler = itemLabeler;
      invalidate();
   }

   /** How many items a column of the open list shows. */
   public void setMaxVisibleItems(final int count)
   {
      assert Checks.check(count > 0);
      this.maxVisibleItems = count;
   }

   /** Picks the item at the index: the edited value becomes it. */
   public void select(final int index)
   {
      assert Checks.check(index >= 0 && index < items.size());
      value.setValue(items.get(index));
      invalidate();
   }

   /** A click opens the list of the items, in columns: a click on one picks it and closes the list. */
   @Override
   protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
                                               final MenuRole role, final int clickCount)
   {
      return category == MenuCategory.SELECTION && isEnabled() ? DragOperation.click(this::showItems) : null;
   }

   private void showItems()
   {
      final PanelBase list = new PanelBase();
      final MenuComposer columns = MenuComposer.createRow(8);
      MenuComposer column = null;
      for (int i = 0; i < items.size(); i++)
      {
         if (i % maxVisibleItems == 0)
            columns.add(column = MenuComposer.createColumn(0));
         column.add(new ItemRow(list, i));
      }
      list.setContent(columns);
      list.setCloseOnEscape(true);
      list.show();
   }

   /** An item of the open list, by its text: a click picks it and closes the list. */
   private final class ItemRow extends SettingLabel
   {
      private final PanelBase list;
      private final int index;

      ItemRow(final PanelBase list, final int index)
      {
         super(getItemText(items.get(index)), false);
         this.list = list;
         this.index = index;
      }

      @Override
      protected DragOperation createDragOperation(final MenuCategory category, final double x, final double y,
                                                  final MenuRole role, final int clickCount)
      {
         return category != MenuCategory.SELECTION ? null : DragOperation.click(() -> {
            select(index);
            list.close(DialogButton.OK.ordinal());
         });
      }
   }

   /** The text that an item is shown with. */
   public String getItemText(final Object item)
   {
      if (itemLabeler != null)
         return ItemLabeler.textOf(itemLabeler.labelFor(item));
      return item == null ? "" : item.toString();
   }

   /** The drop-down asks for the room of its longest item's text. */
   @Override
   public com.drarovan.base.geom.Size preferredSize()
   {
      long width = DEFAULT_CONTROL_SIZE.getWidth();
      for (final Object item : items)
         width = Math.max(width, textSize(getItemText(item)).getWidth());
      return new com.drarovan.base.geom.Size(width, DEFAULT_CONTROL_SIZE.getHeight());
   }

   @Override
   protected void paint(final GraphicsContext graphics)
   {
      super.paint(graphics);
      final String text = getItemText(value.getValue());
      if (text.isEmpty())
         return;
      final double ascent = graphics.fontExtents().getAscent();
      graphics.drawText(4, (getHeight() + ascent) / 2.0, text, PaintColor.FOREGROUND);
   }
}
