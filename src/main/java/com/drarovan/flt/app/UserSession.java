package com.drarovan.flt.app;

import com.drarovan.audio.prefs.BookmarkList;

/** What the user keeps while the application runs, apart from any project: the file browser's bookmarks. */
public final class UserSession
{
   /** The places the user bookmarked. */
   public BookmarkList getBookmarks()
   {
      return bookmarks;
   }

   private final BookmarkList bookmarks = new BookmarkList();
}
