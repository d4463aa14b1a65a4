/*
 * Describes the AIFF audio file type as one shared instance: its extensions, MIME types, display
 * name and the extra type name it adds.
 */
package unnamed;

import java.util.List;

/** The kind of file of AIFF audio (and AIFF-C), whose metadata {@code AIFFMetadata} holds. */
public final class AIFFFileMetadata extends AudioFileType
{
   private static final String[] EXTENSIONS = { "aif", "aiff", "aifc" };
   private static final String[] MIME_TYPES = { "audio/aiff", "audio/x-aiff" };
   private static final AIFFFileMetadata INSTANCE = new AIFFFileMetadata();

   public static AIFFFileMetadata getInstance()
   {
      return INSTANCE;
   }

   private AIFFFileMetadata()
   {
   }

   @Override
   public String[] getExtensions()
   {
      // The array is cloned, so a caller that changes the returned array leaves the shared
      // constant untouched.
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
      return "AIFF audio";
   }

   @Override
   protected void addTypeNames(final List names)
   {
      // The superclass adds its names first, then "aiff" is appended after them.
      super.addTypeNames(names);
      names.add("aiff");
   }
}
