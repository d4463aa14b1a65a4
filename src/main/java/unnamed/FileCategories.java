package unnamed;

/** The registered kinds of file, by category. */
public final class FileCategories
{
   private FileCategories()
   {
   }

   /** The registered kind of audio file, or null when none is registered. */
   public static FileMetadata audioFile()
   {
      for( final FileMetadata type : FileMetadata.getRegistered() )
      {
         if( type instanceof AudioFileType )
            return type;
      }
      return null;
   }
}
