package unnamed;

/**
 * What a dialog on a sliced sample (an audio loop) hands out (to its expressions and its type's members): the audio
 * loop it edits.
 */
public interface SlicedSampleHandles
{
   AudioLoopDocument getDocument();
}
