package unnamed;

import com.drarovan.windowing_system.TopLevelWindowHandle;

/**
 * An input event of a native window, as the windowing system posts it: the window, when (System.nanoTime), the
 * modifier keys and buttons held, and where (screen pixels, window pixels, and the pixels of the spot under it).
 */
public abstract class InputEvent extends CurrentEvent
{
   /** The pointer id of the mouse. */
   public static final int DEFAULT_POINTER = 0;

   private final TopLevelWindowHandle window;
   private final MenuRole modifiers;
   private final boolean ctrl;
   private final ButtonSet buttons;
   private final double screenX;
   private final double screenY;
   private final double x;
   private final double y;
   private final double localX;
   private final double localY;
   private boolean consumed;

   protected InputEvent(final TopLevelWindowHandle window, final long time, final MenuRole modifiers,
                        final boolean ctrl, final ButtonSet buttons, final double screenX, final double screenY,
                        final double x, final double y, final double localX, final double localY)
   {
      super(window, time);
      this.window = window;
      this.modifiers = modifiers != null ? modifiers : MenuRole.NONE;
      this.ctrl = ctrl;
      this.buttons = buttons != null ? buttons : ButtonSet.NONE;
      this.screenX = screenX;
      this.screenY = screenY;
      this.x = x;
      this.y = y;
      this.localX = localX;
      this.localY = localY;
   }

   @Override
   public TopLevelWindowHandle getWindow()
   {
      return window;
   }

   /** What the event is aimed at: the window it happened in. */
   public Object getTarget()
   {
      return window;
   }

   /** Another name for {@link #getTime()}: when the event happened, in {@link System#nanoTime()} time. */
   public long getSystemNanoTime()
   {
      return getTime();
   }

   /** What the pointer of the event is (a mouse unless the event says otherwise). */
   public PointerKind getPointerKind()
   {
      return PointerKind.MOUSE;
   }

   public MenuRole getModifiers()
   {
      return modifiers;
   }

   /** Whether control was held (on a Mac: the control key, not command). */
   public boolean isCtrl()
   {
      return ctrl;
   }

   public ButtonSet getButtons()
   {
      return buttons;
   }

   public double getScreenX()
   {
      return screenX;
   }

   public double getScreenY()
   {
      return screenY;
   }

   /** Where in the window (window pixels). */
   public double getX()
   {
      return x;
   }

   public double getY()
   {
      return y;
   }

   public double getLocalX()
   {
      return localX;
   }

   public double getLocalY()
   {
      return localY;
   }

   /** The mouse button the event is about, or null. */
   public MenuCategory getCategory()
   {
      return null;
   }

   public int getPointerId()
   {
      return DEFAULT_POINTER;
   }

   /** Marks the event as taken (the system does not handle it further). */
   public void setFlag(final boolean consumed)
   {
      this.consumed = consumed;
   }

   public boolean isConsumed()
   {
      return consumed;
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[x=" + x + ",y=" + y + ",modifiers=" + modifiers + ",buttons=" + buttons
         + "]";
   }
}
