package unnamed;

/** The parts of a version number, by how much a difference in them matters for compatibility. */
public enum Version
{
   /** A difference breaks compatibility. */
   MAJOR,
   /** A difference adds things; older readers may miss them. */
   MINOR,
   /** A difference fixes things only. */
   PATCH
}
