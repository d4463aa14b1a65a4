package unnamed;

/** The layer a marker view lies in (its owner): where the view's content starts on it and the track it belongs to. */
public interface MarkerLayer extends LayerOwner
{
   double getOffset(MarkerViewBase view);

   TrackModel getTrackModel();
}
