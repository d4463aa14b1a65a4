package unnamed;

/**
 * What the dialog that saves an audio loop to the library hands out: the audio loop as the document that is written
 * (see {@link SlicedSampleHandles#getDocument()}).
 */
public interface AudioLoopHandles extends SlicedSampleHandles
{
}
