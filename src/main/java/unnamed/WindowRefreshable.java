package unnamed;

/**
 * A widget that re-reads what it shows when its window refreshes everything (and then paints again): the cell widget
 * of {@link DoubleBufferedCellWidget}. Its flags - whether it paints through an off-screen buffer (7619), is visible
 * (7600), shown (7601) and hittable (7602) - tell their observers of each change as a {@link ValueContext}.
 */
public class WindowRefreshable extends AbstractWidget2
{
   private static WindowRefreshable shared;

   boolean doubleBufferEnabled = true;
   boolean flag7600 = true;
   boolean flag7601 = true;
   boolean flag7602 = true;
   private final FlagListeners observers = new FlagListeners();

   /** The instance that stands for the kind (a cell widget's node instance). */
   public static synchronized WindowRefreshable getShared()
   {
      if (shared == null)
         shared = new WindowRefreshable();
      return shared;
   }

   public void refresh()
   {
      invalidate();
   }

   public boolean isDoubleBufferEnabled()
   {
      return doubleBufferEnabled;
   }

   public boolean isFlag7600()
   {
      return flag7600;
   }

   public boolean isFlag7601()
   {
      return flag7601;
   }

   public boolean isFlag7602()
   {
      return flag7602;
   }

   /** Sets the flag and tells its observers when it changed; the widget paints again. */
   public void applyDoubleBufferEnabled(final boolean value)
   {
      if (value == doubleBufferEnabled)
         return;
      doubleBufferEnabled = value;
      changed(7619, !value, value);
   }

   /** Sets the visibility (7600) of the widget and tells the observers when it changed. */
   public void applyFlag7600(final boolean value)
   {
      if (value == flag7600)
         return;
      flag7600 = value;
      setVisible(value);
      changed(7600, !value, value);
   }

   public void applyFlag7601(final boolean value)
   {
      if (value == flag7601)
         return;
      flag7601 = value;
      changed(7601, !value, value);
   }

   public void applyFlag7602(final boolean value)
   {
      if (value == flag7602)
         return;
      flag7602 = value;
      changed(7602, !value, value);
   }

   public void writeDoubleBufferEnabled(final boolean value)
   {
      assert isAccessible();
      applyDoubleBufferEnabled(value);
   }

   public void writeFlag7600(final boolean value)
   {
      assert isAccessible();
      applyFlag7600(value);
   }

   public void writeFlag7601(final boolean value)
   {
      assert isAccessible();
      applyFlag7601(value);
   }

   public void writeFlag7602(final boolean value)
   {
      assert isAccessible();
      applyFlag7602(value);
   }

   public void addDoubleBufferEnabledObserver(final FlagObserver observer)
   {
      addObserver(7619, observer);
   }

   public void removeDoubleBufferEnabledObserver(final FlagObserver observer)
   {
      removeObserver(7619, observer);
   }

   public void addFlag7600Observer(final FlagObserver observer)
   {
      addObserver(7600, observer);
   }

   public void removeFlag7600Observer(final FlagObserver observer)
   {
      removeObserver(7600, observer);
   }

   public void addFlag7601Observer(final FlagObserver observer)
   {
      addObserver(7601, observer);
   }

   public void removeFlag7601Observer(final FlagObserver observer)
   {
      removeObserver(7601, observer);
   }

   public void addFlag7602Observer(final FlagObserver observer)
   {
      addObserver(7602, observer);
   }

   public void removeFlag7602Observer(final FlagObserver observer)
   {
      removeObserver(7602, observer);
   }

   private void addObserver(final int flagId, final FlagObserver observer)
   {
      assert Checks.check(!isDisposed());
      observers.add(flagId, observer);
   }

   private void removeObserver(final int flagId, final FlagObserver observer)
   {
      observers.remove(flagId, observer);
   }

   private void changed(final int flagId, final boolean oldValue, final boolean newValue)
   {
      invalidate();
      observers.fire(this, flagId, oldValue, newValue);
   }
}
