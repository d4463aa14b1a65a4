package unnamed;

/** What painters need to know of a track: its colour and whether it is muted. */
public interface TrackInfo
{
   PaintColor color();

   boolean isMuted();
}
