package unnamed;

import com.drarovan.base.geom.Orientation;

/** Finds the scroll bar that scrolls a widget: the nearest one of the orientation beside it or beside a parent. */
public final class ScrollbarUtil
{
   private ScrollbarUtil()
   {
   }

   public static Scrollbar findScrollbar(final ChildWindow widget, final Orientation orientation)
   {
      for (ChildWindow node = widget; node != null; node = node.getParent())
      {
         final ChildWindow parent = node.getParent();
         if (parent == null)
            return null;
         for (final ChildWindow sibling : parent.getChildren())
            if (sibling instanceof final Scrollbar bar && bar.getOrientation() == orientation)
               return bar;
      }
      return null;
   }
}
