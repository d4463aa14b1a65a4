package unnamed;

/** A chain as an element of the list of chains of a container device. */
public interface ChainElement {
}
