package unnamed;

/** Marker for objects that give access to the chains of a container device. */
public interface ChainAccess {
}
