package unnamed;

import java.util.List;

/** The port layout of an audio device as the audio settings show it. */
public interface PortLayoutModel
{
   /** The ports the device has built in (beside those the audio system reports), groups dissolved if asked. */
   List listBuiltInItems(boolean borderlessGroups);
}
