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

   public ParamSource getValueSource()
   {
      return value;
   }

   public void setItemLabeler(final ItemLabeler itemLabeler)
   {
      this.itemLabeler = itemLabeler;
      invalidate();
   }

   public ItemLabeler getItemLabeler()
   {
      return itemLabeler;
   }

   /** How many items the open list shows before it scrolls. */
   public void setMaxVisibleItems(final int count)
   {
      assert Checks.check(count > 0);
      this.maxVisibleItems = count;
   }

   public int getMaxVisibleItems()
   {
      return maxVisibleItems;
   }

   /** The index of the current value among the items, or -1. */
   public int getSelectedIndex()
   {
      return items.indexOf(value.getValue());
   }

   /** Picks the item at the index: the edited value becomes it. */
   public void select(final int index)
   {
      assert Checks.check(index >= 0 && index < items.size());
      value.setValue(items.get(index));
      invalidate();
   }

   /** The text that an item is shown with. */
   public String getItemText(final Object item)
   {
      if (itemLabeler != null)
         return ItemLabeler.textOf(itemLabeler.labelFor(item));
      return item == null ? "" : item.toString();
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
