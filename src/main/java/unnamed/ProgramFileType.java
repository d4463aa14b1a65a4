package unnamed;

/**
 * A kind of file that this program writes itself (clips, tracks, devices and presets saved to the library or
 * carried by drag and drop): named by the kind's key, with the extension {@code drarovan-<key>} (as the project
 * files' {@link DocumentType}) and the MIME type {@code application/x-drarovan-<key>}.
 */
public abstract class ProgramFileType extends FileMetadata
{
   /** A kind with the key (lower case words joined by '-') and the name shown to the user. */
   protected ProgramFileType(final String key, final String displayName)
   {
      assert Checks.check(key != null && key.matches("[a-z]+(-[a-z]+)*"));
      assert Checks.check(displayName != null && !displayName.isEmpty());
      this.key = key;
      this.displayName = displayName;
   }

   @Override
   public String[] getSupportedFileExtensions()
   {
      return new String[]{"drarovan-" + key};
   }

   @Override
   public String[] getMimeTypes()
   {
      return new String[]{"application/x-drarovan-" + key};
   }

   @Override
   public String getName()
   {
      return displayName;
   }

   @Override
   public String getKey()
   {
      return key;
   }

   private final String key;
   private final String displayName;
}
