package unnamed;

import com.drarovan.base.geom.DoublePoint;

/**
 * An input event as a widget gets it: the widget whose coordinates it is in (its transform), the content root, when,
 * the modifier keys and buttons, and where (in the widget, the window and the screen) and how far it moved.
 */
public abstract class BaseInputEvent implements Cloneable
{
   protected ChildWindow transform;
   protected double x;
   protected double y;
   protected boolean captured;
   protected double assumedZ;
   private final ContentRoot root;
   private final long time;
   private final MenuRole modifiers;
   private final ButtonSet buttons;
   private final double deltaX;
   private final double deltaY;
   private final double topLevelX;
   private final double topLevelY;
   private final double screenX;
   private final double screenY;
   private final boolean fromTouch;
   private final boolean positioned;
   private boolean consumed;

   protected BaseInputEvent(final ChildWindow transform, final ContentRoot root, final long time,
                            final MenuRole modifiers, final boolean consumed, final ButtonSet buttons, final double x,
                            final double deltaX, final double topLevelX, final double screenY, final double topLevelY,
                            final double deltaY, final double screenX, final double y, final boolean fromTouch,
                            final boolean positioned, final double assumedZ)
   {
      this.transform = transform;
      this.root = root;
      this.time = time;
      this.modifiers = modifiers != null ? modifiers : MenuRole.NONE;
      this.consumed = consumed;
      this.buttons = buttons != null ? buttons : ButtonSet.NONE;
      this.x = x;
      this.y = y;
      this.deltaX = deltaX;
      this.deltaY = deltaY;
      this.topLevelX = topLevelX;
      this.topLevelY = topLevelY;
      this.screenX = screenX;
      this.screenY = screenY;
      this.fromTouch = fromTouch;
      this.positioned = positioned;
      this.assumedZ = assumedZ;
   }

   /** The event of a native window, for the widget: the window coordinates become the widget's. */
   protected BaseInputEvent(final ChildWindow transform, final ContentRoot root, final InputEvent2 source,
                            final double screenY, final double screenX)
   {
      this(transform, root, source.getTime(), source.getModifiers(), source.isConsumed(), source.getButtons(),
         source.getX() - transform.getPositionInWindow().getX(), 0, source.getX(), screenY, source.getY(), 0,
         screenX, source.getY() - transform.getPositionInWindow().getY(), false, true, 0);
   }

   /** A copy of the event (to be moved to other coordinates). */
   public BaseInputEvent copy()
   {
      try
      {
         return (BaseInputEvent) clone();
      }
      catch (final CloneNotSupportedException e)
      {
         throw new IllegalStateException(e);
      }
   }

   /** The event in the coordinates of another widget of the same window. */
   public BaseInputEvent withTransform(final ChildWindow to)
   {
      final BaseInputEvent copy = copy();
      copy.x = TransformUtil.convertX(transform, x, to);
      copy.y = TransformUtil.convertY(transform, y, to);
      copy.transform = to;
      return copy;
   }

   public ChildWindow getTransform()
   {
      return transform;
   }

   public MenuRole getModifiers()
   {
      return modifiers;
   }

   /** The modifier keys held (the name the timeline editors use). */
   public MenuRole getModifierState()
   {
      return modifiers;
   }

   public ButtonSet getButtons()
   {
      return buttons;
   }

   /** The buttons held (the name the timeline editors use). */
   public ButtonSet getButtonState()
   {
      return getButtons();
   }

   /** Where, in the transform widget's coordinates. */
   public double getX()
   {
      return x;
   }

   public double getY()
   {
      return y;
   }

   /** {@link #getY()} under the name the drags use: the offset from the top of the transform widget. */
   public double getOffsetY()
   {
      return y;
   }

   public DoublePoint getPosition()
   {
      return new DoublePoint(x, y);
   }

   public double getDeltaX()
   {
      return deltaX;
   }

   public double getDeltaY()
   {
      return deltaY;
   }

   public double getTopLevelX()
   {
      return topLevelX;
   }

   public double getTopLevelY()
   {
      return topLevelY;
   }

   public double getScreenX()
   {
      return screenX;
   }

   public double getScreenY()
   {
      return screenY;
   }

   public int getPointerId()
   {
      return InputEvent.DEFAULT_POINTER;
   }

   public void consume()
   {
      consumed = true;
   }
}
