package unnamed;

/** A component that receives a signal sent elsewhere; kept while something feeds it. */
public interface Receiver {
}
