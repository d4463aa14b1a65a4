package unnamed;

/** The mixer's track headers: their levels, and the widget with its own descriptor and state. */
public interface MixerTrackHeadersAccess extends MixerTrackHeadersBaseAccess
{
   MixerTrackHeaders asHeaders();

   MixerTrackHeadersType getDescriptor();

   MixerContext getTrackState();
}
