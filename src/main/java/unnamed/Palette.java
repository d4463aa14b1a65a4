package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.drarovan.base.async.ResultListener;
import com.drarovan.flt.widget.library.dnd.BaseSearchSourceTarget;
import com.drarovan.flt.widget.library.dnd.SearchSourcePaletteInsertionPoint;

/**
 * The palette of the library browser: the search sources the user keeps at hand, in order. A source is added by
 * dropping it on the palette (at the insertion point's index; a source already there moves) and removed by dragging
 * its entry out of the palette.
 */
public final class Palette
{
   private final List<PaletteSource> sources = new ArrayList<>();
   private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

   public synchronized List<PaletteSource> getSources()
   {
      return Collections.unmodifiableList(new ArrayList<>(sources));
   }

   public synchronized int size()
   {
      return sources.size();
   }

   public synchronized boolean contains(final PaletteSource entry)
   {
      return sources.contains(entry);
   }

   /** The entry of the search source, or null when the source is not on the palette. */
   public synchronized PaletteSource findEntry(final SearchSource source)
   {
      for (final PaletteSource entry : sources)
         if (entry.getSearchSource() == source)
            return entry;
      return null;
   }

   /** Puts the source at the index (moving it there when it is on the palette already) and returns its entry. */
   public PaletteSource insertSource(final SearchSource source, final int index)
   {
      assert Checks.check(source != null);
      final PaletteSource entry;
      synchronized (this)
      {
         int at = Math.max(0, Math.min(index, sources.size()));
         PaletteSource existing = findEntry(source);
         if (existing != null)
         {
            final int old = sources.indexOf(existing);
            sources.remove(old);
            if (old < at)
               --at;
         }
         else
            existing = new PaletteSource(this, source);
         sources.add(at, existing);
         entry = existing;
      }
      fireChanged();
      return entry;
   }

   /** Takes the entry off the palette; the listeners are told when {@code notify}. */
   public void removeSource(final PaletteSource entry, final boolean notify)
   {
      final boolean removed;
      synchronized (this)
      {
         removed = sources.remove(entry);
      }
      if (removed && notify)
         fireChanged();
   }

   /** The action of dropping the target's search source on the palette at the point. */
   public DropAction createDropAction(final BaseSearchSourceTarget target, final SearchSourcePaletteInsertionPoint point,
                                      final ModifierSet modifiers)
   {
      assert Checks.check(point.getPalette() == this);
      return new AddSourceAction(target, point, modifiers);
   }

   /** Adds a listener told after each change of the palette's entries. */
   public void addListener(final Runnable listener)
   {
      listeners.add(listener);
   }

   public void removeListener(final Runnable listener)
   {
      listeners.remove(listener);
   }

   private void fireChanged()
   {
      for (final Runnable listener : listeners)
         listener.run();
   }

   /** Puts the dropped search source on the palette. */
   private final class AddSourceAction extends DropAction
   {
      private final SearchSource source;
      private final int index;

      AddSourceAction(final BaseSearchSourceTarget target, final SearchSourcePaletteInsertionPoint point,
                      final ModifierSet modifiers)
      {
         super(target, point, modifiers);
         this.source = target.getSource();
         this.index = point.getInsertIndex();
      }

      @Override
      public boolean hasEffect()
      {
         final PaletteSource existing = findEntry(source);
         return existing == null || getSources().indexOf(existing) != index;
      }

      @Override
      protected void completeDrop(final ResultListener listener)
      {
         insertSource(source, index);
      }
   }
}
