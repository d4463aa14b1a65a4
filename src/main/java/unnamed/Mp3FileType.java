/*
 * Singleton audio file type for the mp3 extension and the audio/mpeg MIME type.
 */
package unnamed;

import java.util.List;

public class Mp3FileType extends AudioFileType {

    private static final String[] EXTENSIONS = { "mp3" }; 
    private static final String[] MIME_TYPES = { "audio/mpeg" };
    private static final Mp3FileType INSTANCE = new Mp3FileType();

    public static Mp3FileType getInstance() {
        return INSTANCE;
    }

    private Mp3FileType() {
        // Prevent multiple instances.
    }

    @Override
    public String[] getExtensions() {
        // Returns the shared array itself, so a caller that writes into it changes what every
        // later call sees.
        return EXTENSIONS;
    }

    @Override
    public String[] getMimeTypes() {
        return MIME_TYPES;
    }

    @Override
    public String getName() {
        return "MP3 audio";
    }

    @Override
    protected void addTypeNames(List names) {
        // The superclass names are added first, so mp3 ends up after them.
        super.addTypeNames(names);

        names.add("mp3");
    }
}
