/*
 * Imports clip files. loadFile first copies tempo and time signature from the target master
 * document of the file being loaded, when there is one, and then hands off to the base loader.
 * read passes each stream to importClip, which takes the importer from the stream's ClipSource and
 * builds the result from the stream's file.
 */
package unnamed;

import com.drarovan.base.io.DataStream;
import com.drarovan.base.io.StreamException;
import com.drarovan.extension.importer.ClipFileImporter;
import com.drarovan.flt.document.core.master.MasterDocument;
import com.drarovan.flt.document.file.DocumentFile;

import java.io.File;
import java.io.IOException;

public class ClipFileImportTask extends ImportTask
{
    private double tempo;
    private TimeSignature timeSignature;

    public ClipFileImportTask(final ImportContext importContext,
                              final int n)
    {
        super(importContext, false, n);
        // This default tempo stays in place when loadFile finds no master document; timeSignature
        // then stays null.
        this.tempo = 110.0;
    }

    @Override
    public void loadFile(final DataStream dataStream,
                         final DocumentFile documentFile)
    {
        if (documentFile != null) {
            final MasterDocument target = (MasterDocument) documentFile.getTarget();
            if (target != null) {
                this.tempo = target.getTransport().getTempo().getValue();
                this.timeSignature = target.getArrangement().getSignatureParameter().getSignature();
            }
        }
        super.loadFile(dataStream, documentFile);
    }

    protected ClipResult importClip(final DataStream dataStream)
        throws IOException
    {
        assert Assertions.assertTrue(!dataStream.isClosed());
        // A stream whose source is not a ClipSource is rejected with IllegalStateException.
        if (!(dataStream.getSource() instanceof ClipSource source)) {
            throw new IllegalStateException();
        }
        final File file = dataStream.getFile();
        try {
            // An importer that is not a ClipFileImporter yields null rather than an error.
            if (!(source.getImporter() instanceof ClipFileImporter importer)) {
                return null;
            }
            return ClipResult.of(importer, file);
        } catch (ImporterException e) {
            throw new StreamException(e);
        }
    }

    @Override
    protected Object read(final DataStream streamBase) throws IOException
    {
        return this.importClip(streamBase);
    }
}
