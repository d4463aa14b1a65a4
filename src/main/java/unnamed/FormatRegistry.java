package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Opens the zip containers that sample file formats are stored in (multisample, single sample and sliced sample
 * files): their entries, the folder their samples lie in, and the table of contents of the containers scanned so far.
 */
public class FormatRegistry
{
    private static final FormatRegistry instance = new FormatRegistry();

    /** The entry names of the containers scanned, by container file. */
    private final Map<File, List<String>> contents = new ConcurrentHashMap<>();

    protected FormatRegistry()
    {
    }

    public static FormatRegistry getInstance()
    {
        return instance;
    }

    /** Opens the container that the file is. Its entries are read as {@code new CursorData(archive, name)}. */
    public Archive open(final CursorData source) throws IOException
    {
        if (source.isArchiveEntry())
            throw new IOException("A container inside a container can't be opened: " + source.getPath());
        if (!source.isFile())
            throw new IOException("No such file: " + source.getPath());
        return new Archive(source.getFile());
    }

    /**
     * Reads the table of contents of the container and keeps it; fails when the file is no readable container.
     *
     * @return The names of its entries
     */
    public List<String> scan(final CursorData source) throws IOException
    {
        try (Archive archive = open(source))
        {
            final List<String> names;
            try
            {
                names = archive.getEntryNames();
            }
            catch (final IOException e)
            {
                throw new IOException("Not a valid container file: " + source.getPath(), e);
            }
            this.contents.put(source.getFile().getAbsoluteFile(), names);
            return names;
        }
    }

    /** The folder of the container that its samples' file names are relative to: its root. */
    public CursorData getSampleFolder(final CursorData file) throws IOException
    {
        return new CursorData(open(file), "");
    }

    /** The kind of the file at the path, by its extension; null if no kind is registered for it. */
    public FileMetadata getMetadata(final String path)
    {
        return FileMetadata.forFile(new File(path));
    }

    /** The entries of the container file (or the files of a folder), read as a resource library. */
    public AudioInfo readAudioInfo(final CursorData file)
    {
        if (!file.isArchiveEntry() && file.isDirectory())
            return AudioInfo.forDirectory(file.getFile());
        try
        {
            return ArchiveLibraryLoader.load(file.getFile());
        }
        catch (final IOException e)
        {
            throw new java.io.UncheckedIOException("Not a readable container: " + file.getPath(), e);
        }
    }

    /** The size of an entry of the container file. */
    public long getLength(final File container, final String entryName) throws IOException
    {
        try (Archive archive = new Archive(container))
        {
            final long size = archive.getEntrySize(entryName);
            if (size < 0)
                throw new IOException("No entry " + entryName + " in " + container);
            return size;
        }
    }

    /** Opens an entry of the container file for reading. */
    public InputStream openStream(final File container, final String entryName) throws IOException
    {
        return new Archive(container).openEntry(entryName);
    }

    /** Copies a container file whole (the samples it holds go with it). */
    public void copyFile(final File source, final File target) throws IOException
    {
        final File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null)
            Files.createDirectories(parent.toPath());
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
