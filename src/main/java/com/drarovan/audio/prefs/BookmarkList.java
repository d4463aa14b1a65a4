package com.drarovan.audio.prefs;

import com.drarovan.base.io.FileLocation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The places the user bookmarked (folders and files shown in the file browser's bookmark list), in the user's order.
 * Listeners learn of every change.
 */
public final class BookmarkList
{
   /** A bookmarked place with the name it is shown under. */
   public record Bookmark(String name, FileLocation location)
   {
   }

   /**
    * Inserts a bookmark of the location at the index (clamped to the list); without a name it is shown under the
    * name of its file or entry. A location that is bookmarked already moves to the index instead.
    */
   public synchronized void insert(final String name, final FileLocation location, final int index)
   {
      assert Checks.check(location != null);
      final String shownName = name != null ? name
         : location.isEntry() ? lastPart(location.getEntryName()) : location.getFile().getName();
      int at = Math.max(0, Math.min(index, bookmarks.size()));
      final int existing = indexOf(location);
      if (existing >= 0)
      {
         bookmarks.remove(existing);
         if (existing < at)
            --at;
      }
      bookmarks.add(at, new Bookmark(shownName, location));
      changed();
   }

   /** Removes the bookmark of the location; false when there is none. */
   public synchronized boolean remove(final FileLocation location)
   {
      final int index = indexOf(location);
      if (index < 0)
         return false;
      bookmarks.remove(index);
      changed();
      return true;
   }

   /** The index of the bookmark of the location, or -1. */
   public synchronized int indexOf(final FileLocation location)
   {
      for (int i = 0; i < bookmarks.size(); ++i)
      {
         if (bookmarks.get(i).location().equals(location))
            return i;
      }
      return -1;
   }

   public synchronized int size()
   {
      return bookmarks.size();
   }

   private void changed()
   {
      for (final Consumer<BookmarkList> listener : listeners)
         listener.accept(this);
   }

   private static String lastPart(final String path)
   {
      final int slash = path.lastIndexOf('/');
      return slash >= 0 ? path.substring(slash + 1) : path;
   }

   private final List<Bookmark> bookmarks = new ArrayList<>();
   private final List<Consumer<BookmarkList>> listeners = new CopyOnWriteArrayList<>();
}
