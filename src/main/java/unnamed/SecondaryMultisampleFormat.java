/*
 * Describes SFZ as one shared format instance: its file extension, MIME type, display name and
 * tags, with the base class's tags added first and "multisample" after them.
 */
package unnamed;

import java.util.List;

/** The second multisample format that can be imported: SFZ, a text file of regions beside its sample files. */
public class SecondaryMultisampleFormat extends AbstractFormat
{
    private static final String[] extensions = new String[] {"sfz"};
    private static final String[] mimeTypes = new String[] {"application/x-sfz"};

    /**
     * The only instance: the constructor is private, so getInstance always hands out this object.
     */
    private static final SecondaryMultisampleFormat instance = new SecondaryMultisampleFormat();

    private SecondaryMultisampleFormat()
    {
    }

    public static SecondaryMultisampleFormat getInstance()
    {
        return instance;
    }

    @Override
    public String[] getExtensions()
    {
        return extensions;
    }

    @Override
    public String[] getMimeTypes()
    {
        return mimeTypes;
    }

    @Override
    public String getDisplayName()
    {
        return "SFZ Multisample";
    }

    @Override
    protected void addBaseTags(final List tagSink)
    {
        super.addBaseTags(tagSink);
        tagSink.add("multisample");
    }
}
