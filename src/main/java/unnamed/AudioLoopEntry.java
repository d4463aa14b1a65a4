package unnamed;

/** A browser entry of an audio loop: what it holds and what clip it makes. */
public interface AudioLoopEntry
{
   ContentType getDeviceType();

   ClipType getClipType();
}
