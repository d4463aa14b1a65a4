/*
 * Export task that, on success, writes the first selected entry into the directory of a
 * file-system insertion point. It uses that point's clipboard file writer and reports completion
 * to the given listener. Clip entries are written as clips and every other entry as audio.
 */
package unnamed;

import com.drarovan.base.async.AsyncListener;
import com.drarovan.base.async.CompletionListener;
import com.drarovan.flt.document.core.iface.clipboard.ClipboardFileWriter;
import com.drarovan.flt.document.core.iface.clipboard.FileSystemInsertionPoint;

import java.io.File;

class FileExportTask extends ExportTask
{
    final FileSystemInsertionPoint insertionPoint;
    final Selection selection;

    FileExportTask(final Session session,
                   final Executor executor,
                   final Context context,
                   final FileSystemInsertionPoint insertionPoint,
                   final Selection selection)
    {
        this.insertionPoint = insertionPoint;
        this.selection = selection;
        // The fields are assigned before super runs, so they are already set while the superclass
        // constructor executes.
        super(executor, context);
    }

    protected void onSuccess(final CompletionListener completionListener)
    {
        final ClipboardFileWriter writer = this.insertionPoint.getHandler();
        final File directory = this.insertionPoint.getDirectory();
        final Entry entry = (Entry) this.selection.getItems().getFirst();
        if (entry instanceof ClipEntry) {
            final ClipItem clip =
                ((ClipEntry) entry).getClip();
            assert Assertions.assertTrue(clip != null);
            writer.writeClip(clip, directory, completionListener);
        } else {
            // Any entry that is not a ClipEntry must be an AudioEntry, or this cast throws
            // ClassCastException.
            writer.writeAudio((AudioEntry) entry, directory, completionListener);
        }
    }

    @Override
    protected void onSuccess(final AsyncListener asyncListener)
    {
        onSuccess((CompletionListener) asyncListener);
    }
}
