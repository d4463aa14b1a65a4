package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * A kind of file (project, preset, audio, clip, ...): its name, the file extensions and MIME types it has. The kinds
 * are registered once; a file's kind is found by its extension.
 */
public abstract class FileMetadata
{
   private static final List<FileMetadata> REGISTERED = new ArrayList<>();

   /** Registers a kind of file (a kind registered twice stays once). */
   public static synchronized void register(final FileMetadata type)
   {
      assert Checks.check(type != null);
      if (!REGISTERED.contains(type))
         REGISTERED.add(type);
   }

   /** Forgets every registered kind. */
   public static synchronized void reset()
   {
      REGISTERED.clear();
   }

   public static synchronized List<FileMetadata> getRegistered()
   {
      return Collections.unmodifiableList(new ArrayList<>(REGISTERED));
   }

   /** The kind with the name (its key), or null. */
   public static synchronized FileMetadata forKey(final String key)
   {
      for (final FileMetadata type : REGISTERED)
         if (type.getKey().equals(key))
            return type;
      return null;
   }

   /** The kind that the file's extension names, or null. */
   public static synchronized FileMetadata forFile(final File file)
   {
      return forExtension(extensionOf(file.getName()));
   }

   public static FileMetadata forFile(final CursorData file)
   {
      return forExtension(file.getExtension());
   }

   public static synchronized FileMetadata forExtension(final String extension)
   {
      for (final FileMetadata type : REGISTERED)
         if (type.hasExtension(extension))
            return type;
      return null;
   }

   private static String extensionOf(final String name)
   {
      final int dot = name.lastIndexOf('.');
      return dot > 0 ? name.substring(dot + 1) : "";
   }

   /** The extensions, without the dot. */
   public abstract String[] getSupportedFileExtensions();

   public abstract String[] getMimeTypes();

   public abstract String getName();

   /** The extensions (the filter patterns of file dialogs). */
   public String[] getExtensions()
   {
      return getSupportedFileExtensions();
   }

   /** What file dialogs call the kind. */
   public String getDescription()
   {
      return getName();
   }

   /** Directories that the kind keeps inside its folders and that file watching leaves out (none by default). */
   public String[] getIgnoredDirectories()
   {
      return new String[0];
   }

   public boolean hasIgnoredDirectories()
   {
      return getIgnoredDirectories().length > 0;
   }

   /** The key that names the kind in settings and lists (its name, by default). */
   public String getKey()
   {
      return getName();
   }

   public boolean hasExtension(final String extension)
   {
      final String e = extension.startsWith(".") ? extension.substring(1) : extension;
      for (final String supported : getSupportedFileExtensions())
         if (supported.toLowerCase(Locale.ROOT).equals(e.toLowerCase(Locale.ROOT)))
            return true;
      return false;
   }

   /** The first extension, the one files of the kind are written with. */
   public String getDefaultExtension()
   {
      final String[] extensions = getSupportedFileExtensions();
      return extensions.length > 0 ? extensions[0] : "";
   }

   @Override
   public String toString()
   {
      return getName();
   }
}
