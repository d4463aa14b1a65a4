package unnamed;

/** An object that cuts the audio of the clips in it into slices at their onsets (e.g. a slicer). */
public interface SliceSource
{
   /** Takes the onsets found in the audio of a clip. */
   void onsetsDetected(OnsetLane onsets);
}
