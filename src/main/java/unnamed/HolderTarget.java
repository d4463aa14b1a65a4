package unnamed;

/**
 * What a holder node holds (see {@link HolderNode#getTarget()}): a track, for one.
 */
public interface HolderTarget {
}
