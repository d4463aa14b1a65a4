package unnamed;

/** The metadata of an audio loop: the audio file it names, its tempo and beats. */
public interface AudioloopMetadataApi
{
   String getFileName();

   double getTempo();

   int getBeatCount();
}
