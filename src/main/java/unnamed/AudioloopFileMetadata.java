package unnamed;

import java.util.List;

/**
 * The kind of file of the product's audio loops: an XML description (tempo, beats, signature, tags, slices) that names
 * the audio file beside it, whose metadata {@code AudioloopMetadata} holds.
 */
public final class AudioloopFileMetadata extends AudioFileType
{
   private static final String[] EXTENSIONS = { "drloop" };
   private static final String[] MIME_TYPES = { "application/x-drarovan-audioloop+xml" };
   private static final AudioloopFileMetadata INSTANCE = new AudioloopFileMetadata();

   public static AudioloopFileMetadata getInstance()
   {
      return INSTANCE;
   }

   private AudioloopFileMetadata()
   {
   }

   @Override
   public String[] getExtensions()
   {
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
      return "Audio loop";
   }

   @Override
   protected void addTypeNames(final List names)
   {
      super.addTypeNames(names);
      names.add("loop");
   }
}
