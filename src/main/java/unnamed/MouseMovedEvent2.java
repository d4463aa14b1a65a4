package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/** The pointer moved in a native window (with a button held: a drag). */
public class MouseMovedEvent2 extends InputEvent2
{
   private final PointerKind pointerKind;
   private final double deltaX;
   private final double deltaY;

   public MouseMovedEvent2(final TopLevelWindowHandle window, final long time, final MenuRole modifiers,
                           final boolean ctrl, final ButtonSet buttons, final double screenX, final double screenY,
                           final double x, final double y, final double localX, final double localY)
   {
      super(window, time, modifiers, ctrl, buttons, screenX, screenY, x, y, localX, localY);
      this.pointerKind = PointerKind.MOUSE;
      this.deltaX = 0;
      this.deltaY = 0;
   }

   /**
    * A relative move while the display tracks a drag (the pointer is held at the drag's start, at the position
    * given): the move is the delta.
    */
   public MouseMovedEvent2(final TopLevelWindowHandle window, final long time, final ButtonSet buttons,
                           final MenuRole modifiers, final PointerKind pointerKind, final double screenX,
                           final double screenY, final double x, final double y, final double deltaX,
                           final double deltaY)
   {
      super(window, time, modifiers, false, buttons, screenX, screenY, x, y, x, y);
      this.pointerKind = pointerKind != null ? pointerKind : PointerKind.MOUSE;
      this.deltaX = deltaX;
      this.deltaY = deltaY;
   }

   @Override
   public PointerKind getPointerKind()
   {
      return pointerKind;
   }
}
