package unnamed;

/** A component that reads a shared signal through its reader node. */
public interface SignalReader {
   ReaderNode getReaderNode();
}
