package unnamed;

import javax.sound.sampled.AudioFileFormat;

/**
 * The kinds of audio file that the program writes (those {@code javax.sound.sampled} can write): each with its file
 * extension. {@link #getDefault()} is the kind used when the user has not chosen one.
 */
public enum AudioFileTypes
{
   WAV(AudioFileFormat.Type.WAVE),
   AIFF(AudioFileFormat.Type.AIFF),
   AU(AudioFileFormat.Type.AU);

   private final AudioFileFormat.Type type;

   AudioFileTypes(final AudioFileFormat.Type type)
   {
      this.type = type;
   }

   /** The kind that audio is saved as by default. */
   public static AudioFileTypes getDefault()
   {
      return WAV;
   }

   /** The file extension, without the dot (e.g. "wav"). */
   public String getExtension()
   {
      return type.getExtension();
   }
}
