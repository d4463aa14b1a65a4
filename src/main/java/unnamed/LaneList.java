package unnamed;

import com.drarovan.base.geom.Orientation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * A row of views, one per item of a source (the nested lanes of a lane): the item factory makes each view, and the
 * views are found again by index or by position along the row.
 */
public class LaneList extends MenuComposer
{
   private Function<Object, ? extends ChildWindow> itemFactory;
   private Object items;
   private final List<ChildWindow> views = new ArrayList<>();

   public static LaneList create()
   {
      return new LaneList();
   }

   protected LaneList()
   {
      super(Orientation.HORIZONTAL, 0);
   }

   /** What makes the view of one item; the views are made again. */
   public void setItemFactory(final Function<Object, ? extends ChildWindow> itemFactory)
   {
      assert AssertUtil.check(itemFactory != null);
      this.itemFactory = itemFactory;
      rebuild();
   }

   /** The items to show (an {@link Iterable}, or none); the views are made again. */
   public void setItems(final Object items)
   {
      this.items = items;
      rebuild();
   }

   public int getItemCount()
   {
      return views.size();
   }

   public ChildWindow getItem(final int index)
   {
      return views.get(index);
   }

   /**
    * The index of the view at x (in this list's coordinates), or -(i + 1) when x falls before view i (between views,
    * or before the first); -(count + 1) after the last.
    */
   public int indexAt(final long x)
   {
      for (int i = 0; i < views.size(); i++)
      {
         final ChildWindow view = views.get(i);
         if (x < view.getX())
            return -i - 1;
         if (x < view.getX() + view.getWidth())
            return i;
      }
      return -views.size() - 1;
   }

   private void rebuild()
   {
      clearItems();
      for (final ChildWindow view : views)
         if (!view.isDisposed())
            view.dispose();
      views.clear();
      if (itemFactory != null && items instanceof final Iterable<?> iterable)
         for (final Object item : iterable)
         {
            final ChildWindow view = itemFactory.apply(item);
            views.add(view);
            add(view);
         }
      relayout();
   }
}
