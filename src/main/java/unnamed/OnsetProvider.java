package unnamed;

/** Gives the onsets of a clip's audio, in time order. */
public interface OnsetProvider extends OnsetCollection
{
}
