package unnamed;

import java.util.List;

/**
 * A kind of audio file (AIFF, AAC, MP3, the product's audio loops, ...): subclasses give the extensions, MIME types and
 * name, and add their type names (the words that name the kind in searches) to those of every audio file.
 */
public abstract class AudioFileType extends FileMetadata
{
   protected AudioFileType()
   {
   }

   /** The extensions of the kind; subclasses override {@link #getExtensions()}. */
   @Override
   public String[] getSupportedFileExtensions()
   {
      return getExtensions();
   }

   @Override
   public abstract String[] getExtensions();

   /** Adds the words that name this kind; subclasses add theirs after calling this. */
   protected void addTypeNames(final List names)
   {
      names.add("audio");
   }
}
