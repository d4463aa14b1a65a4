package unnamed;

import com.drarovan.base.geom.Orientation;
import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The wheel turned (or a touch pad scrolled) over a native window. */
public class MouseWheelEvent2 extends InputEvent2
{
   private final int amount;
   private final WheelUnit unit;
   private final Orientation orientation;

   public MouseWheelEvent2(final TopLevelWindowHandle window, final long time, final MenuRole modifiers,
                           final boolean ctrl, final ButtonSet buttons, final double screenX, final double screenY,
                           final double x, final double y, final double localX, final double localY,
                           final int amount, final WheelUnit unit, final Orientation orientation)
   {
      super(window, time, modifiers, ctrl, buttons, screenX, screenY, x, y, localX, localY);
      this.amount = amount;
      this.unit = unit;
      this.orientation = orientation;
   }

   /** How far: in steps (notches) or pixels, as the unit says; positive is down or right. */
   public int getAmount()
   {
      return amount;
   }

   public WheelUnit getUnit()
   {
      return unit;
   }

   public Orientation getOrientation()
   {
      return orientation;
   }
}
