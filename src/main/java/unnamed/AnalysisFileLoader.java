package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * Loads an analysis result from a file written by the analyser.
 */
@FunctionalInterface
public interface AnalysisFileLoader {

    Object apply(File file) throws IOException;
}
