package unnamed;

import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A zip container file (multisample, single sample and sliced sample files), whose entries are read as files. The zip
 * is opened when first read and again after {@link #close()}, so entries stay readable for as long as they are held.
 */
public class Archive implements AutoCloseable
{
    private final File file;
    private ZipFile zip;

    public Archive(final File file)
    {
        assert Checks.check(file != null);
        this.file = file;
    }

    public File getFile()
    {
        return this.file;
    }

    public String getPath()
    {
        return this.file.getPath();
    }

    private synchronized ZipFile zip() throws IOException
    {
        if (this.zip == null)
            this.zip = new ZipFile(this.file);
        return this.zip;
    }

    private static String entryName(final String name)
    {
        String n = name.replace('\\', '/');
        while (n.startsWith("/"))
            n = n.substring(1);
        return n;
    }

    public boolean hasEntry(final String name) throws IOException
    {
        return zip().getEntry(entryName(name)) != null;
    }

    /** The uncompressed size of an entry, -1 if there is no such entry. */
    public long getEntrySize(final String name) throws IOException
    {
        final ZipEntry entry = zip().getEntry(entryName(name));
        return entry == null ? -1 : entry.getSize();
    }

    public List<String> getEntryNames() throws IOException
    {
        final List<String> names = new ArrayList<>();
        final Enumeration<? extends ZipEntry> entries = zip().entries();
        while (entries.hasMoreElements())
        {
            final ZipEntry entry = entries.nextElement();
            if (!entry.isDirectory())
                names.add(entry.getName());
        }
        return Collections.unmodifiableList(names);
    }

    /** Opens an entry for reading. The stream holds its own view of the zip: closing the archive doesn't end it. */
    public InputStream openEntry(final String name) throws IOException
    {
        final ZipFile own = new ZipFile(this.file);
        final ZipEntry entry = own.getEntry(entryName(name));
        if (entry == null)
        {
            own.close();
            throw new IOException("No entry " + name + " in " + this.file);
        }
        return new FilterInputStream(own.getInputStream(entry))
        {
            @Override
            public void close() throws IOException
            {
                try
                {
                    super.close();
                }
                finally
                {
                    own.close();
                }
            }
        };
    }

    @Override
    public synchronized void close() throws IOException
    {
        if (this.zip != null)
        {
            final ZipFile z = this.zip;
            this.zip = null;
            z.close();
        }
    }

    @Override
    public String toString()
    {
        return getPath();
    }
}
