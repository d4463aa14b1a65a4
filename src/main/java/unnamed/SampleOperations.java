package unnamed;

import com.drarovan.samplefile.SampleFile;

import java.io.File;
import java.util.Map;
import java.util.concurrent.locks.Lock;

/**
 * What the analysis cache needs of the samples of a document: their files, where analyses are cached, and the
 * document that owns them.
 */
public interface SampleOperations {

    /** The document that owns the samples. */
    interface Owner {
        TaskManager getTaskManager();

        boolean isClosed();
    }

    Owner getOwner();

    /** @return Whether these operations were released (the samples are gone) */
    boolean isReleased();

    /** @return The sample files by their file */
    Map<File, SampleFile> getSampleFiles();

    /** @return The lock held while an analysis reads or writes the cache, or null for none */
    Lock getWriteLock();

    /** @return The folder analysis results are cached in */
    File getCacheDirectory();

    /** Called before an analysis is computed (not found in the cache): makes the files ready to be read. */
    void prepareAnalysis();
}
