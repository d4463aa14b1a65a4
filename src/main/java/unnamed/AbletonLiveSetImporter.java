/*
 * Imports an Ableton Live Set file into a project. It peeks at the first five bytes to choose a
 * path: a file starting with an XML declaration goes straight to LiveSetParser, and anything else
 * is unwrapped as gzip first. Parser failures surface as IOException. One eagerly built instance
 * is shared through getInstance.
 */
package unnamed;

import com.drarovan.extension.api.project.Factory;
import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.importer.FileImporterExtensionDefinition;
import com.drarovan.extension.importer.ProjectFileImporter;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipException;

public class AbletonLiveSetImporter extends FileImporterExtensionDefinition implements ProjectFileImporter {

    private final static String[] SUPPORTED_EXTENSIONS = {"als"};
    private final static UUID ID = UUID.fromString("6f250eb6-19ff-464e-9301-a8206242c475");

    private final static AbletonLiveSetImporter INSTANCE = new AbletonLiveSetImporter();

    @Override
    public String[] getSupportedFileExtensions() {
        return SUPPORTED_EXTENSIONS;
    }

    @Override
    public void importProject(final File file, final Factory factory, final Project project)
                    throws IOException {

        try (final BufferedInputStream inputStream = new BufferedInputStream(
                        new FileInputStream(file), 64 * 1024)) {

        // Marking before the peek lets reset rewind, so the parser still sees the full stream from
        // its first byte.
        inputStream.mark(5);
        final byte[] beginning = inputStream.readNBytes(5);
        inputStream.reset();

        // A file shorter than five bytes yields a shorter string, fails this check and takes the
        // gzip path.
        if (new String(beginning, StandardCharsets.US_ASCII).equals("<?xml")) {
            try {
                final LiveSetParser liveParser = new LiveSetParser(factory, project, file);
                liveParser.parse(inputStream);
            } catch (final Exception e) {
                e.printStackTrace();
                throw new IOException(e);
            }
        } else {
            try (GZIPInputStream gzstream = new GZIPInputStream(inputStream)) {
                final LiveSetParser liveParser = new LiveSetParser(factory, project, file);
                liveParser.parse(gzstream);
            } catch (final ZipException e) {
                throw new IOException("Can only open files saved in Live 8.1 or newer");
            } catch (final IOException e) {
                throw e;
            } catch (final Exception e) {
                e.printStackTrace();
                throw new IOException(e);
            }
        }
        }
    }

    @Override
    public String getName() {
        return "Ableton Live Set";
    }

    @Override
    public String getAuthor() {
        return "Example Audio";
    }

    @Override
    public String getVersion() {
        return "1.0";
    }

    @Override
    public UUID getId() {
        return ID;
    }

    @Override
    public int getRequiredAPIVersion() {
        return 11;
    }

    public static AbletonLiveSetImporter getInstance() {
        return INSTANCE;
    }
}
