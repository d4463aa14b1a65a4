package com.drarovan.flt.document.core.master;

/**
 * A model that shows values of the document and must be brought up to date when they change: refresh() reads them
 * again now, invalidate() marks what was shown as stale so that it is painted again.
 */
public interface RefreshableModel
{
   /**
    * Reads the document's values again at once.
    */
   void refresh();

   /**
    * Only marks what was shown as stale, so it is painted again.
    */
   void invalidate();
}
