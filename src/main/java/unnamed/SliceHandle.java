package unnamed;

/** A slice as the key mapping of a sliced sample names it (a {@link Slice}). */
public interface SliceHandle {
}
