package unnamed;

/** A selected clip, as an entry of a selection. */
public interface ClipEntry extends Entry
{
   /** The clip. */
   ClipItem getClip();
}
