package unnamed;

/** The node that collects the signals that a collecting chain receives. */
public interface Collector extends ProcessingNode {
}
