package unnamed;

/**
 * The type of the "none" value of a holder node: holders that may hold nothing answer it (see {@link HolderNode#getNone()}).
 */
public interface NoneType {
}
