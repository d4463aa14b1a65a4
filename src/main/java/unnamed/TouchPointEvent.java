/*
 * Extends the base input event with pointer-specific data: kind, id, movement deltas and contact
 * area are fixed at construction, while the synthetic flag, pressure and pen flags are set
 * afterwards through setters. Pressure stays 1.0 and pen flags stay an empty set until a setter
 * replaces them.
 */
package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.EnumSet;

/**
 * A finger or pen touching a native window: which pointer (its id), where, how far it moved since its last event,
 * the area it covers, its pressure (0..1) and, for a pen, its flags (barrel button, eraser, inverted).
 */
public abstract class TouchPointEvent extends InputEvent2
{
   private final PointerKind pointerKind;
   private final double deltaX;
   private final double deltaY;
   private final int pointerId;
   private final DoubleRectangle contactArea;
   private boolean synthetic;
   private double pressure = 1.0;
   private EnumSet<PenFlag> penFlags = EnumSet.noneOf(PenFlag.class);

   protected TouchPointEvent(final TopLevelWindowHandle window, final long time, final PointerKind pointerKind,
                             final MenuRole modifiers, final boolean ctrl, final ButtonSet buttons,
                             final double screenX, final double screenY, final double x, final double y,
                             final double deltaX, final double deltaY, final int pointerId,
                             final DoubleRectangle contactArea)
   {
      super(window, time, modifiers, ctrl, buttons, screenX, screenY, x, y, x, y);
      // Pointer kind and contact area must be non-null; this check only runs when assertions are
      // enabled.
      assert Checks.check(pointerKind != null && contactArea != null);
      this.pointerKind = pointerKind;
      this.deltaX = deltaX;
      this.deltaY = deltaY;
      this.pointerId = pointerId;
      this.contactArea = new DoubleRectangle(contactArea);
   }

   @Override
   public PointerKind getPointerKind()
   {
      return pointerKind;
   }

   @Override
   public int getPointerId()
   {
      return pointerId;
   }

   public void setSynthetic(final boolean synthetic)
   {
      this.synthetic = synthetic;
   }

   public void setPressure(final double pressure)
   {
      assert Checks.check(pressure >= 0);
      // Values above 1 are capped, e.g. 1.4 becomes 1.0; a negative value is caught only by the
      // assertion.
      this.pressure = Math.min(1.0, pressure);
   }

   public void setPenFlags(final EnumSet penFlags)
   {
      // EnumSet.copyOf stores a separate set, so later changes to the caller's set don't reach the
      // event.
      this.penFlags = penFlags.isEmpty() ? EnumSet.noneOf(PenFlag.class) : EnumSet.copyOf((EnumSet<PenFlag>) penFlags);
   }
}
