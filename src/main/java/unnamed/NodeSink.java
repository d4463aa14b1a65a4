package unnamed;

/**
 * Something that collects model nodes.
 */
public interface NodeSink {
}
