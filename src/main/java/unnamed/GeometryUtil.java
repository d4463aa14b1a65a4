package unnamed;

import com.drarovan.base.geom.DoublePoint;
import com.drarovan.base.geom.IntRectangle;
import com.drarovan.base.geom.Point;

import java.util.function.Consumer;
import java.util.function.Predicate;

/** Walks and maps coordinates in the widget tree. */
public final class GeometryUtil
{
   private GeometryUtil()
   {
   }

   /** The offset of (x, y) in the node's coordinates in the target's (an ancestor or any node of the same window). */
   public static Point offsetOf(final ChildWindow node, final long x, final long y, final ChildWindow target)
   {
      final Point from = node.getPositionInWindow();
      final Point to = target.getPositionInWindow();
      return new Point(from.getX() - to.getX() + x, from.getY() - to.getY() + y);
   }

   /** The x (in the node's coordinates) in the ancestor's coordinates. */
   public static long toAncestorX(final ChildWindow node, final long x, final ChildWindow ancestor)
   {
      return offsetOf(node, x, 0, ancestor).getX();
   }

   /** Maps a point from the node's coordinates through a mapping (such as an edge drag's). */
   public static DoublePoint transform(final ChildWindow node, final DoublePoint point,
                                       final java.util.function.UnaryOperator<DoublePoint> mapping)
   {
      return mapping == null ? point : mapping.apply(point);
   }

   /** The bounds of the node in the window's coordinates. */
   public static IntRectangle findOwner(final ChildWindow node, final ChildWindow window)
   {
      final Point offset = offsetOf(node, 0, 0, window);
      return new IntRectangle(offset.getX(), offset.getY(), node.getWidth(), node.getHeight());
   }

   /** The first node in the subtree (depth first, the root included) that matches, or null. */
   public static ChildWindow findChild(final ChildWindow root, final Predicate predicate)
   {
      if (root == null)
         return null;
      if (predicate.test(root))
         return root;
      for (final ChildWindow child : root.getChildren())
      {
         final ChildWindow found = findChild(child, predicate);
         if (found != null)
            return found;
      }
      return null;
   }

   /** The deepest visible node under (x, y) (the root's coordinates) that matches, or null. */
   public static ChildWindow findChildAt(final ChildWindow root, final double x, final double y,
                                         final Predicate predicate)
   {
      if (!root.isVisible() || !root.contains(x, y))
         return null;
      for (int i = root.getChildCount() - 1; i >= 0; i--)
      {
         final ChildWindow child = root.getChild(i);
         final ChildWindow found = findChildAt(child, x - child.getX(), y - child.getY(), predicate);
         if (found != null)
            return found;
      }
      return predicate.test(root) ? root : null;
   }

   /** The nearest ancestor (the node included) of the type, or null. */
   public static Object findAncestor(final ChildWindow node, final Class type)
   {
      for (ChildWindow n = node; n != null; n = n.getParent())
         if (type.isInstance(n))
            return n;
      return null;
   }

   /** Gives every node of the subtree (the root included) of the type to the consumer. */
   public static <T> void forEachDescendant(final ChildWindow root, final Class<T> type,
                                            final Consumer<? super T> consumer)
   {
      if (type.isInstance(root))
         consumer.accept(type.cast(root));
      for (final ChildWindow child : root.getChildren())
         forEachDescendant(child, type, consumer);
   }

   /** Gives the direct children of the type to the consumer. */
   public static void forEachChild(final ChildWindow root, final Class type, final Consumer consumer)
   {
      for (final ChildWindow child : root.getChildren())
         if (type.isInstance(child))
            consumer.accept(child);
   }

   /** Gives every node of the subtree that is a listener of the type to the consumer. */
   public static void forEachListener(final ChildWindow root, final Class type, final Consumer consumer)
   {
      forEachDescendant(root, type, consumer);
   }

   public static void notifyListeners(final ChildWindow root, final Class type, final Consumer notification)
   {
      forEachDescendant(root, type, notification);
   }
}
