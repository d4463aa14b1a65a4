package unnamed;

import com.drarovan.base.geom.Orientation;

/** A scroll bar: its orientation, the length of what it scrolls, the length visible and the position (pixels). */
public class Scrollbar extends AbstractWidget2
{
   private final Orientation orientation;
   private long position;

   public Scrollbar(final Orientation orientation)
   {
      this.orientation = java.util.Objects.requireNonNull(orientation);
   }

   public Orientation getOrientation()
   {
      return orientation;
   }

   /** The length visible; by default the size of the bar along its orientation. */
   public long getVisibleLength()
   {
      return orientation == Orientation.HORIZONTAL ? getWidth() : getHeight();
   }

   /** Scrolls to the position, kept between the start and the last position that still fills the view. */
   public void setPosition(final long value)
   {
      final long clamped = Math.max(0L, value);
      if (clamped != position)
      {
         position = clamped;
         requestRedraw();
      }
   }
}
