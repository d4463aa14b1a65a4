/*
 * Background task that inserts the files of a bookmark selection into the current session's
 * bookmark list, starting at the selection's insertion point and keeping the selection's order.
 */
package com.drarovan.audio.prefs;

import java.util.List;

import com.drarovan.base.async.CompletionListener;
import com.drarovan.base.async.ResultListener;
import com.drarovan.base.io.DataStream;
import com.drarovan.flt.app.AppContext;

import unnamed.BackgroundTask;
import unnamed.TaskContext;
import unnamed.TaskOptions;

class BookmarkInsertionTask
extends BackgroundTask
{
    BookmarkInsertionTask(
        BookmarkSelection selection,
        TaskContext target,
        TaskOptions connective,
        BookmarkInsertionPoint insertionPoint )
    {
        super( target, connective );
        this.insertionPoint = insertionPoint;
        this.items = selection;
    }

    protected void insertItems( CompletionListener completionListener )
    {
        BookmarkList target = AppContext.get().getSession().getBookmarks();
        // The index advances once per file, so the files land in consecutive slots; starting at 3
        // with three files, they go to 3, 4 and 5.
        int index = insertionPoint.getIndex();
        for( DataStream item : (List<DataStream>) items.getFiles() ) {
            // Each file is inserted by its location, with null as the first argument.
            target.insert( null, item.getLocation(), index );
            ++index;
        }
    }

    @Override
    protected void execute( ResultListener responder )
    {
        // The responder must be a CompletionListener, or the cast throws ClassCastException.
        insertItems( (CompletionListener)responder );
    }

    final BookmarkInsertionPoint insertionPoint;
    final BookmarkSelection items;
}
