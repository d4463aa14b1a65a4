/*
 * Describes AAC audio in ADTS streams as a single shared audio file type, reached through
 * getInstance, whose extensions, MIME types and type names identify such files.
 */
package unnamed;

import java.util.List;

/** The kind of file of AAC audio in an ADTS stream, whose metadata {@code AacMetadata} holds. */
public final class DeviceReferenceBase extends AudioFileType
{
   private static final String[] EXTENSIONS = { "aac", "adts" };
   private static final String[] MIME_TYPES = { "audio/aac", "audio/aacp" };
   private static final DeviceReferenceBase INSTANCE = new DeviceReferenceBase();

   public static DeviceReferenceBase getInstance()
   {
      return INSTANCE;
   }

   private DeviceReferenceBase()
   {
   }

   @Override
   public String[] getExtensions()
   {
      // A clone is returned so that a caller changing the array cannot alter the shared extension
      // list.
      return EXTENSIONS.clone();
   }

   @Override
   public String[] getMimeTypes()
   {
      return MIME_TYPES.clone();
   }

   @Override
   public String getName()
   {
      return "AAC audio";
   }

   @Override
   protected void addTypeNames(final List names)
   {
      // The base type's names are added first, so "aac" follows them.
      super.addTypeNames(names);
      names.add("aac");
   }
}
