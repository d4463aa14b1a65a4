package unnamed;

/** What owns a layer of a track's view: the track it shows, and the channel whose values the layer follows. */
public interface LayerOwner
{
   /** The channel of values (the state of the track's controls) that the layer's bindings follow. */
   ValueChannel getValueChannel();

   /** The track the layer belongs to (a {@link TrackModel}). */
   Object getTrackRef();
}
