package unnamed;

/** A mixer track strip: its levels, and itself with its own descriptor. */
public interface MixerTrackStripAccess extends MixerTrackStripBaseAccess
{
   MixerTrackStrip asStrip();

   MixerTrackStripType getStripState();
}
