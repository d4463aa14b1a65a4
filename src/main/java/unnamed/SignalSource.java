package unnamed;

/** A node that produces a shared signal (read by readers, written by writers). */
public interface SignalSource extends ProcessingNode {
}
