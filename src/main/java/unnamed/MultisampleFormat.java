/*
 * Describes the multisample file format as a single shared instance. It supplies the format's
 * extension, MIME type, display name and tags. It hands each metadata, length, stream, audio-info
 * and copy request straight to the FormatRegistry instance, so none of that logic lives here.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class MultisampleFormat extends AbstractFormat implements Describable, Loadable, Streamable {
    /**
     * The private constructor leaves the eagerly built instance field as the only object of this
     * class.
     */
    private MultisampleFormat() {
    }

    @Override
    public String[] getExtensions() {
        return extensions;
    }

    @Override
    public String[] getMimeTypes() {
        return mimeTypes;
    }

    @Override
    public String getDisplayName() {
        return "Drarovan Multisample";
    }

    @Override
    protected void addFormatTags(List sink) {
        // This tag is added before the superclass's tags, whereas addBaseTags appends its tag
        // after them, so the two lists are ordered differently.
        sink.add("multisample");
        super.addFormatTags(sink);
    }

    @Override
    protected void addBaseTags(List tagSink) {
        super.addBaseTags(tagSink);
        tagSink.add("drarovan");
    }

    public static MultisampleFormat getInstance() {
        return instance;
    }

    @Override
    public FileMetadata getMetadata(String prefixDir) {
        return FormatRegistry.getInstance().getMetadata(prefixDir);
    }


    @Override
    public long getLength(File file, String filename) throws IOException {
        return FormatRegistry.getInstance().getLength(file, filename);
    }

    @Override
    public InputStream openStream(File prefixDir, String filename) throws IOException {
        return FormatRegistry.getInstance().openStream(prefixDir, filename);
    }

    @Override
    public AudioInfo readAudioInfo(CursorData file) {
        return FormatRegistry.getInstance().readAudioInfo(file);
    }

    @Override
    public void copyFile(File prefixDir, File targetDir) throws IOException {
        FormatRegistry.getInstance().copyFile(prefixDir, targetDir);
    }

    /**
     * getExtensions and getMimeTypes return these arrays as they are; the extension is stored
     * without a leading dot.
     */
    private static final String[] extensions = new String[]{"multisample"};
    private static final String[] mimeTypes = new String[]{"audio/x-drarovan-presonus-multisample"};

    private static final MultisampleFormat instance = new MultisampleFormat();
}
