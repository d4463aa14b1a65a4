package com.drarovan.audio.prefs;

import unnamed.InsertionPoint;

/** A place in the user's bookmark list (before the bookmark at the index) where dropped files become bookmarks. */
public final class BookmarkInsertionPoint extends InsertionPoint
{
   public BookmarkInsertionPoint(final int index)
   {
      assert Checks.check(index >= 0);
      this.index = index;
   }

   /** The index in the bookmark list that the first inserted bookmark gets. */
   public int getIndex()
   {
      return index;
   }

   @Override
   protected boolean isSameAs(final InsertionPoint other)
   {
      return ((BookmarkInsertionPoint) other).index == index;
   }

   @Override
   protected String describe()
   {
      return "index=" + index;
   }

   private final int index;
}
