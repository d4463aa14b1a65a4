package unnamed;

import com.drarovan.windowing_system.ComponentContext;
import com.drarovan.windowing_system.DropEffect;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A drag of data over a widget or a native window (entering it, moving over it, leaving it, or dropped on it): the
 * drag's context (its data and who started it), the modifier keys held, and the pointer position (in the widget's
 * coordinates, or the window's for an event of a native window). The drop location answers with the effect the drop
 * would have; the window that posted the event may wait for that answer ({@link #awaitEffect}).
 */
public class DragEvent extends CurrentEvent
{
   private final ComponentContext context;
   private final MenuRole modifiers;
   private final double x;
   private final double y;
   private final double screenX;
   private final double screenY;
   private volatile DropEffect effect = DropEffect.NOT_ALLOWED;
   private final CountDownLatch answered = new CountDownLatch(1);

   public DragEvent(final ComponentContext context, final MenuRole modifiers, final double x, final double y)
   {
      this(null, System.nanoTime(), context, modifiers, x, y, x, y);
   }

   /** A drag over a native window, at (x, y) in the window and (screenX, screenY) on the screen. */
   protected DragEvent(final TopLevelWindowHandle window, final long time, final ComponentContext context,
                       final MenuRole modifiers, final double x, final double y, final double screenX,
                       final double screenY)
   {
      super(window, time);
      assert Checks.check(context != null);
      this.context = context;
      this.modifiers = modifiers != null ? modifiers : MenuRole.NONE;
      this.x = x;
      this.y = y;
      this.screenX = screenX;
      this.screenY = screenY;
   }

   /** The context of the drag session (its data, and the widget that started it, if any). */
   public ComponentContext getModifierState()
   {
      return context;
   }

   /** The state of the drag's input: its session, whose target is the source that started the drag. */
   public ComponentContext getInputState()
   {
      return context;
   }

   /** The dragged data. */
   public DragData getDragData()
   {
      return context.getPeer();
   }

   /** The modifier keys held. */
   public MenuRole getMenuRole()
   {
      return modifiers;
   }

   public double getX()
   {
      return x;
   }

   public double getY()
   {
      return y;
   }

   /** What the drop location answered: the effect a drop there has (not allowed until one answers). */
   public DropEffect getEffect()
   {
      return effect;
   }

   /** The drop location answers: a drop here would have the effect. */
   public void setEffect(final DropEffect effect)
   {
      assert Checks.check(effect != null);
      this.effect = effect;
   }

   /** The event was delivered: whoever waits for the answer goes on with the effect set so far. */
   public void complete()
   {
      answered.countDown();
   }

   /** Waits (at most the time) until the event was delivered; returns the effect (not allowed when none came). */
   public DropEffect awaitEffect(final long timeoutMillis)
   {
      try
      {
         if (!answered.await(timeoutMillis, TimeUnit.MILLISECONDS))
            return DropEffect.NOT_ALLOWED;
      }
      catch (final InterruptedException e)
      {
         Thread.currentThread().interrupt();
         return DropEffect.NOT_ALLOWED;
      }
      return effect;
   }

   @Override
   public String toString()
   {
      return getClass().getSimpleName() + "[x=" + x + ", y=" + y + ", modifiers=" + modifiers + "]";
   }
}
