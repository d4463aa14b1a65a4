/*
 * A mutable rectangle on whole pixels, stored as longs, with the same half-open rules as
 * DoubleRectangle: the right and bottom edges are outside, and a width or height of zero or less
 * is empty. intersection() and union() return new rectangles, while intersect(), translate() and
 * apply() change this one in place.
 */
package com.drarovan.base.geom;

/** A mutable rectangle on whole pixels: origin (x, y) and size (width, height). */
public class IntRectangle
{
   private long x;
   private long y;
   private long width;
   private long height;

   public IntRectangle()
   {
   }

   public IntRectangle(final long x, final long y, final long width, final long height)
   {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public IntRectangle(final IntRectangle other)
   {
      this(other.x, other.y, other.width, other.height);
   }

   public long getX()
   {
      return x;
   }

   public long getY()
   {
      return y;
   }

   public long getWidth()
   {
      return width;
   }

   public long getHeight()
   {
      return height;
   }

   public long getLeft()
   {
      return x;
   }

   public long getTop()
   {
      return y;
   }

   public long getRight()
   {
      return x + width;
   }

   public long getBottom()
   {
      return y + height;
   }

   public long getMaxX()
   {
      return x + width;
   }

   public void setX(final long x)
   {
      this.x = x;
   }

   public void setY(final long y)
   {
      this.y = y;
   }

   public void set(final long x, final long y, final long width, final long height)
   {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public boolean isEmpty()
   {
      return width <= 0 || height <= 0;
   }

   public boolean contains(final long px, final long py)
   {
      return px >= x && py >= y && px < x + width && py < y + height;
   }

   public boolean intersects(final IntRectangle other)
   {
      // An empty rectangle never overlaps, and rectangles that only share an edge do not overlap
      // either.
      return !isEmpty() && !other.isEmpty() && other.x < x + width && other.x + other.width > x
         && other.y < y + height && other.y + other.height > y;
   }

   public boolean intersects(final DoubleRectangle other)
   {
      // Converted to doubles and tested with DoubleRectangle's rules.
      return toDouble().intersects(other);
   }

   /** The overlap of this and another rectangle (empty when they don't overlap). */
   public IntRectangle intersection(final IntRectangle other)
   {
      final long left = Math.max(x, other.x);
      final long top = Math.max(y, other.y);
      final long right = Math.min(x + width, other.x + other.width);
      final long bottom = Math.min(y + height, other.y + other.height);
      // Clamped at 0 so disjoint rectangles give an empty result: (0, 0, 10, 10) and (20, 0, 5, 5)
      // give left 20 and right 10, hence (20, 0, 0, 5), whose origin lies in neither rectangle.
      return new IntRectangle(left, top, Math.max(0, right - left), Math.max(0, bottom - top));
   }

   /** The smallest rectangle that holds this and another one. */
   public IntRectangle union(final IntRectangle other)
   {
      // An empty side is ignored so its origin can't stretch the result: (0, 0, 0, 0) with (5, 5,
      // 2, 2) gives (5, 5, 2, 2), not (0, 0, 7, 7).
      if (isEmpty())
         return new IntRectangle(other);
      if (other.isEmpty())
         return new IntRectangle(this);
      final long left = Math.min(x, other.x);
      final long top = Math.min(y, other.y);
      final long right = Math.max(x + width, other.x + other.width);
      final long bottom = Math.max(y + height, other.y + other.height);
      return new IntRectangle(left, top, right - left, bottom - top);
   }

   /** Shrinks this rectangle to its overlap with the rectangle (x, y, width, height). */
   public void intersect(final long ox, final long oy, final long owidth, final long oheight)
   {
      // Without an overlap this rectangle is left empty, with a width or height of 0.
      final IntRectangle overlap = intersection(new IntRectangle(ox, oy, owidth, oheight));
      set(overlap.x, overlap.y, overlap.width, overlap.height);
   }

   public void translate(final long dx, final long dy)
   {
      x += dx;
      y += dy;
   }

   /** Moves this rectangle by the offset that the point gives. */
   public void apply(final Point offset)
   {
      // Adds the point's coordinates to the origin; the size stays.
      translate(offset.getX(), offset.getY());
   }

   public DoubleRectangle toDouble()
   {
      return new DoubleRectangle(x, y, width, height);
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof IntRectangle r && r.x == x && r.y == y && r.width == width && r.height == height;
   }

   @Override
   public int hashCode()
   {
      // Mixes all four fields into one long first; Long.hashCode then folds its high and low
      // halves into an int.
      return Long.hashCode(((x * 31 + y) * 31 + width) * 31 + height);
   }

   @Override
   public String toString()
   {
      return "IntRectangle[" + x + ", " + y + ", " + width + " x " + height + "]";
   }
}
