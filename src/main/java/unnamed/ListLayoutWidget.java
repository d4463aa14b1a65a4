package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * A box layout that shows a list of items: one child per item, made by its item factory, in the items' order. Setting
 * the items (or the factory) makes the children again.
 */
public class ListLayoutWidget extends BoxLayout
{
   private Function<Object, ? extends ChildWindow> itemFactory;
   private final List<Object> items = new ArrayList<>();

   protected ListLayoutWidget()
   {
   }

   public static ListLayoutWidget create()
   {
      final ListLayoutWidget list = new ListLayoutWidget();
      list.completeInit();
      return list;
   }

   /** Sets what makes the child of an item. */
   public void setItemFactory(final Function<Object, ? extends ChildWindow> itemFactory)
   {
      assert Assertions4.check(itemFactory != null);
      this.itemFactory = itemFactory;
      rebuild();
   }

   /** Shows the items (a child for each). */
   public void setItems(final List<?> newItems)
   {
      assert Assertions4.check(newItems != null);
      items.clear();
      items.addAll(newItems);
      rebuild();
   }

   public List<Object> getItems()
   {
      return Collections.unmodifiableList(items);
   }

   private void rebuild()
   {
      for (final ChildWindow child : new ArrayList<>(children))
      {
         removeChild(child, indexOf(child));
         child.dispose();
      }
      if (itemFactory == null)
         return;
      for (final Object item : items)
         add(itemFactory.apply(item));
   }
}
