package unnamed;

/** An audio clip whose audio can be stretched to follow the tempo (warped between its beat markers). */
public interface StretchableClip
{
   /** The clip's audio with its onsets and beat markers. */
   OnsetSampleClip getOnsetClip();

   /** The length of the clip, in beats. */
   double getLength();

   /** Where the clip's audio starts within the clip, in beats. */
   double getStartTime();

   /**
    * Makes the amplitude envelope of the clip's audio available (starting its analysis if needed); true when the clip
    * is warped by it.
    */
   boolean ensureAnalyzedAmplitudeEnvelopeAvailable();

   WarpMode getWarpMode();

   void setWarpMode(WarpMode mode);
}
