package unnamed;

import com.drarovan.windowing_system.Display;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The data of a drag and drop (or of the clipboard) on a display: the items dragged, whether a drag source owns it,
 * whether a drop location claimed it, and whether it may be moved (not only copied).
 */
public class DragData
{
   private final Display display;
   private final List<Object> items = new ArrayList<>();
   private boolean owner;
   private boolean claimed;
   private boolean accepted;
   private boolean started;
   private boolean discarded;

   public DragData(final Display display)
   {
      this.display = display;
   }

   public Display getDisplay()
   {
      return display;
   }

   public void add(final Object item)
   {
      assert Assertions4.check(item != null && !discarded && !frozen && !released);
      items.add(item);
   }

   /** Adds an item (another name for {@link #add}). */
   public void put(final Object item)
   {
      add(item);
   }

   /** The first item of the type, or null. */
   public <T> T getValue(final Class<T> type)
   {
      return get(type);
   }

   /** The items of the type. */
   public <T> List<T> getValues(final Class<T> type)
   {
      final List<T> values = new ArrayList<>();
      for (final Object item : items)
         if (type.isInstance(item))
            values.add(type.cast(item));
      return values;
   }

   public boolean hasType(final Class<?> type)
   {
      return get(type) != null;
   }

   /** The entry held under the name (a MIME type: the {@link TextData} of that type; or a named entry), or null. */
   public Object getEntry(final String name)
   {
      for (final Object item : items)
      {
         if (item instanceof TextData t && name.equals(t.getMimeType()))
            return t;
         if (item instanceof java.util.Map.Entry<?, ?> e && name.equals(e.getKey()))
            return e.getValue();
      }
      return null;
   }

   private boolean inUse;
   private boolean released;
   private boolean frozen;

   /** Whether a drag or the clipboard holds the data now. */
   public boolean isInUse()
   {
      return inUse;
   }

   public void setInUse(final boolean inUse)
   {
      this.inUse = inUse;
   }

   /** Lets go of the data: it is no longer in use and takes no more items. */
   public void release()
   {
      inUse = false;
      released = true;
   }

   public boolean isReleased()
   {
      return released;
   }

   /** Freezes the items: no more are added. */
   public void freeze()
   {
      frozen = true;
   }

   public List<Object> getItems()
   {
      return Collections.unmodifiableList(items);
   }

   /** The first item of the type, or null. */
   public <T> T get(final Class<T> type)
   {
      for (final Object item : items)
         if (type.isInstance(item))
            return type.cast(item);
      return null;
   }

   public boolean isEmpty()
   {
      return items.isEmpty();
   }

   /** Drops the items: the data was not used. */
   public void discard()
   {
      items.clear();
      discarded = true;
   }

   public boolean hasOwner()
   {
      return owner;
   }

   public void setOwner(final boolean owner)
   {
      this.owner = owner;
   }

   public boolean isClaimed()
   {
      return claimed;
   }

   public void setClaimed(final boolean claimed)
   {
      this.claimed = claimed;
   }

   public void setAccepted(final boolean accepted)
   {
      this.accepted = accepted;
   }

   /** The drag of this data has started. */
   public void markStarted()
   {
      started = true;
   }

   public boolean allowsMove()
   {
      return true;
   }
}
