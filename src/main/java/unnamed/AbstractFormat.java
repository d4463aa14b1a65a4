package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * A file format of the program's own: its display name, extensions and MIME types, and the tags that name it (the
 * format's own tags, then the base tags that formats share).
 */
public abstract class AbstractFormat extends FileMetadata implements Describable
{
    protected AbstractFormat()
    {
    }

    public abstract String[] getExtensions();

    public abstract String getDisplayName();

    @Override
    public String[] getSupportedFileExtensions()
    {
        return getExtensions();
    }

    @Override
    public String getName()
    {
        return getDisplayName();
    }

    /** Adds the tags that name this format; subclasses add theirs, then call super. */
    protected void addFormatTags(final List sink)
    {
        for (final String extension : getExtensions())
        {
            if (!sink.contains(extension))
                sink.add(extension);
        }
    }

    /** Adds the tags that formats of a family share; subclasses call super, then add theirs. */
    protected void addBaseTags(final List tagSink)
    {
        tagSink.add("file");
    }

    /** The tags of the format: its own, then the base tags. */
    public List<String> getTags()
    {
        final List<String> tags = new ArrayList<>();
        addFormatTags(tags);
        addBaseTags(tags);
        return Collections.unmodifiableList(tags);
    }

    @Override
    public void describe(final boolean inRuntime, final BiConsumer consumer)
    {
        consumer.accept("name", getDisplayName());
        consumer.accept("extensions", Arrays.asList(getExtensions()));
        consumer.accept("mime_types", Arrays.asList(getMimeTypes()));
        consumer.accept("tags", getTags());
    }
}
