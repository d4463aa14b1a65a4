package unnamed;

/** How inserted clips relate to the clips already at the insertion time. */
public enum ClipMode
{
   /** The inserted clips replace what lies under them. */
   REPLACE,
   /** The inserted clips are put in, moving what follows them later. */
   INSERT,
   /** The inserted clips lie on top of what is there (other take lanes keep it). */
   OVERLAY
}
