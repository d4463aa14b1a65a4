/*
 * Wraps a non-empty selection that is also a DataFactory, which builds the clipboard data for its
 * items, with or without a patch. A paste into a file system folder yields a deferred drop outcome
 * that starts a FileExportTask with the stored executor and context.
 */
package unnamed;

import com.drarovan.base.async.AsyncCallback;
import com.drarovan.base.async.AsyncListener;
import com.drarovan.flt.document.core.iface.clipboard.FileSystemInsertionPoint;
import com.drarovan.flt.document.core.iface.clipboard.FileSystemInsertionVisitor;

import java.util.Collection;

/**
 * Clips copied to the clipboard, as the entries of a selection: pasted into a folder of the file system, the first of
 * them is written there by the folder's writer ({@link FileExportTask}), on the executor.
 */
public final class ClipEntriesContent extends ClipboardContent implements FileSystemInsertionVisitor
{
   public ClipEntriesContent(final Selection entries, final Executor executor, final Context context)
   {
      // Both createClipboardData methods cast to DataFactory, and this check guards those casts;
      // with assertions off, a selection that is no DataFactory fails there with a
      // ClassCastException.
      assert Checks.check(!entries.getItems().isEmpty() && entries instanceof DataFactory);
      this.entries = entries;
      this.executor = executor;
      this.context = context;
   }

   @Override
   public ClipboardData createClipboardData()
   {
      return ((DataFactory) entries).createFor(getItems());
   }

   @Override
   public ClipboardData createClipboardDataFor(final ClipboardPatch patch)
   {
      return ((DataFactory) entries).createFor(getItems(), patch);
   }

   @Override
   public Collection getItems()
   {
      return entries.getItems();
   }

   @Override
   public DropOutcome visit(final FileSystemInsertionPoint point, final ModifierSet modifiers)
   {
      return new DropOutcome(this, point, modifiers)
      {
         @Override
         public boolean isDeferred()
         {
            return true;
         }

         @Override
         protected void performWork(final AsyncCallback callback)
         {
            // Each paste gets its own Session on the point, and the task reports its end only
            // through the callback wrapped as a listener.
            new FileExportTask(new Session(point), executor, context, point, entries)
               .start(AsyncListener.of(callback));
         }
      };
   }

   private final Selection entries;
   private final Executor executor;
   private final Context context;
}
