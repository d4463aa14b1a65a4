package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A step of the work of the program, under the two uses its name has:
 * <ul>
 * <li>how far the work of a binding has come ({@link #EMPTY}, {@link #PENDING}, {@link #READY}, {@link #DONE}; see
 * {@link Binding#getPhase()});</li>
 * <li>the step for which a browser is opened ({@link BrowserReason}): what it was opened to choose, shown as its
 * title, and where the item chosen is kept per browser source ({@link #store}, {@link #fetch}, {@link #clear}) and who
 * is told of it ({@link #notifyListener}). This class keeps the items in memory; subclasses keep them elsewhere.</li>
 * </ul>
 */
public class Phase
{
   /** Nothing to work on (a binding without content). */
   public static final Phase EMPTY = new Phase("empty");
   /** The work is waiting for its target. */
   public static final Phase PENDING = new Phase("pending");
   /** The target is there; the work can go on. */
   public static final Phase READY = new Phase("ready");
   /** The work is finished. */
   public static final Phase DONE = new Phase("done");

   private final String name;
   private final Map<BrowserSource, FileChooser> items = new WeakHashMap<>();

   protected Phase()
   {
      this.name = getClass().getSimpleName();
   }

   private Phase(final String name)
   {
      this.name = name;
   }

   public String getName()
   {
      return name;
   }

   /** The title of the browser opened for this step. */
   protected String getTitle()
   {
      return name;
   }

   /** The item chosen for the source in this step, or null. */
   protected Object fetch(final BrowserSource source)
   {
      synchronized (items)
      {
         return items.get(source);
      }
   }

   /** Keeps the item chosen for the source, and tells of it. */
   public void store(final BrowserSource source, final FileChooser item)
   {
      assert Checks.checkArgument(source != null && item != null);
      synchronized (items)
      {
         items.put(source, item);
      }
      notifyListener(item);
   }

   /** Whether an item was chosen for the source in this step. */
   public boolean hasValue(final BrowserSource source)
   {
      synchronized (items)
      {
         return items.get(source) != null;
      }
   }

   /** Forgets the item chosen for the source. */
   public void clear(final BrowserSource source)
   {
      synchronized (items)
      {
         items.remove(source);
      }
   }

   /** Tells of the item chosen: a subclass tells its listener. */
   protected void notifyListener(final FileChooser item)
   {
   }

   @Override
   public String toString()
   {
      return name;
   }
}
