package unnamed;

/** The two passes of exporting a component graph to the processing graph: first the nodes, then their connections. */
public enum ExportPhase {
   OBJECTS,
   CONNECTIONS
}
