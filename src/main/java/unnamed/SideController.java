package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Which side of an item its settings are shown on (left or right), with listeners told when it changes. The default
 * controller ({@link #getDefault()}) is shared by the items that do not have their own.
 */
public final class SideController
{
   private static final SideController DEFAULT = new SideController();

   private com.drarovan.base.geom.Side side = Side.RIGHT;
   private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

   public static SideController getDefault()
   {
      return DEFAULT;
   }

   /** Shows the settings on the side; the listeners are told when it changes. */
   public void setSide(final com.drarovan.base.geom.Side side)
   {
      assert Checks.check(side != null);
      if (side == this.side)
         return;
      this.side = side;
      for (final Runnable listener : listeners)
         listener.run();
   }
}
