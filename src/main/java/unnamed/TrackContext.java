package unnamed;

/** The document context of a track (see {@link com.drarovan.flt.document.core.iface.TrackContext}). */
public interface TrackContext extends com.drarovan.flt.document.core.iface.TrackContext
{
   /** What the track's widgets reach the track's models through. */
   TrackHost getHost();
}
