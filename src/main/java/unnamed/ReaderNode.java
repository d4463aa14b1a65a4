package unnamed;

/** The node that reads a shared signal for a reader component. */
public interface ReaderNode extends ProcessingNode {
   SignalSource getSource();
}
