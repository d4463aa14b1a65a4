package unnamed;

import java.util.List;

/** The onsets found in (or placed on) the audio of a clip, in time order. */
public interface OnsetCollection
{
   List<Onset> getItems();
}
