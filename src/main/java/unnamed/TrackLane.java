package unnamed;

/** A lane of a track, that clips are painted on. */
public interface TrackLane extends com.drarovan.flt.document.core.iface.DocumentLane
{
}
