/*
 * A mutable rectangle of doubles. Several accessors read the same fields: getX, x and getLeft give
 * the origin; getRight, getMaxX and maxX give x + width. Containment is half-open: the left and
 * top edges are inside, the right and bottom edges are not. A width or height of zero or less
 * makes the rectangle empty, and an empty one overlaps nothing. toIntRectangle rounds outwards to
 * whole pixels.
 */
package com.drarovan.base.geom;

/** A mutable rectangle in fractional coordinates: origin (x, y) and size (width, height). */
public class DoubleRectangle
{
   private double x;
   private double y;
   private double width;
   private double height;

   public DoubleRectangle()
   {
   }

   public DoubleRectangle(final double x, final double y, final double width, final double height)
   {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public DoubleRectangle(final DoubleRectangle other)
   {
      this(other.x, other.y, other.width, other.height);
   }

   /** Whether the rectangles (x1, y1, w1, h1) and (x2, y2, w2, h2) overlap. */
   public static boolean intersects(final double x1, final double y1, final double w1, final double h1,
                                    final double x2, final double y2, final double w2, final double h2)
   {
      // Strict comparisons, so rectangles that only touch do not overlap: (0, 0, 10, 10) and (10,
      // 0, 5, 5) fail on 10 < 10.
      return w1 > 0 && h1 > 0 && w2 > 0 && h2 > 0 && x2 < x1 + w1 && x2 + w2 > x1 && y2 < y1 + h1 && y2 + h2 > y1;
   }

   public DoubleRectangle copy()
   {
      return new DoubleRectangle(this);
   }

   public double getX()
   {
      return x;
   }

   public double getY()
   {
      return y;
   }

   public double getWidth()
   {
      return width;
   }

   public double getHeight()
   {
      return height;
   }

   public double x()
   {
      return x;
   }

   public double y()
   {
      return y;
   }

   public double width()
   {
      return width;
   }

   public double height()
   {
      return height;
   }

   public double getLeft()
   {
      return x;
   }

   public double getRight()
   {
      return x + width;
   }

   public double getMaxX()
   {
      return x + width;
   }

   public double getMaxY()
   {
      return y + height;
   }

   public double maxX()
   {
      return x + width;
   }

   public void set(final double x, final double y, final double width, final double height)
   {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   public boolean containsPoint(final double px, final double py)
   {
      return contains(px, py);
   }

   public void setY(final double y)
   {
      this.y = y;
   }

   public void setWidth(final double width)
   {
      this.width = width;
   }

   /** Moves the right edge to maxX (the left edge stays). */
   public void setMaxX(final double maxX)
   {
      // A maxX left of x gives a negative width, which isEmpty() reports as empty.
      this.width = maxX - x;
   }

   public void setHeight(final double height)
   {
      this.height = height;
   }

   public void shiftX(final double dx)
   {
      x += dx;
   }

   public void shiftY(final double dy)
   {
      y += dy;
   }

   public void translate(final double dx, final double dy)
   {
      x += dx;
      y += dy;
   }

   /** Moves every edge inwards by the amount (outwards when negative). */
   public void inset(final double amount)
   {
      // Inset by 2 turns (0, 0, 10, 6) into (2, 2, 6, 2); an amount over half the width or height
      // leaves a negative size, so the result is empty.
      x += amount;
      y += amount;
      width -= 2 * amount;
      height -= 2 * amount;
   }

   /** Moves every edge inwards by the amount (the name the clip painters use). */
   public void setInset(final double amount)
   {
      inset(amount);
   }

   /** Moves every edge outwards by the amount. */
   public void expand(final double amount)
   {
      inset(-amount);
   }

   public boolean isEmpty()
   {
      return width <= 0 || height <= 0;
   }

   public boolean contains(final double px, final double py)
   {
      // (0, 0, 10, 10) contains (0, 0) but not (10, 5), because the right edge is excluded.
      return px >= x && py >= y && px < x + width && py < y + height;
   }

   public boolean contains(final DoublePoint point)
   {
      return contains(point.getX(), point.getY());
   }

   public boolean intersects(final DoubleRectangle other)
   {
      return intersects(x, y, width, height, other.x, other.y, other.width, other.height);
   }

   public IntRectangle toIntRectangle()
   {
      // The origin is floored and the far edges are ceiled, so every pixel the rectangle touches
      // is covered: (1.5, 2.2, 3.0, 1.0) gives right ceil(4.5) = 5 and bottom ceil(3.2) = 4, hence
      // (1, 2, 4, 2).
      final long left = (long) Math.floor(x);
      final long top = (long) Math.floor(y);
      return new IntRectangle(left, top, (long) Math.ceil(x + width) - left, (long) Math.ceil(y + height) - top);
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof DoubleRectangle r && r.x == x && r.y == y && r.width == width && r.height == height;
   }

   @Override
   public int hashCode()
   {
      // Each field's hash is weighted by a different power of 31, so swapping x and y normally
      // changes the result.
      return Double.hashCode(x) * 31 * 31 * 31 + Double.hashCode(y) * 31 * 31 + Double.hashCode(width) * 31
         + Double.hashCode(height);
   }

   @Override
   public String toString()
   {
      return "DoubleRectangle[" + x + ", " + y + ", " + width + " x " + height + "]";
   }
}
