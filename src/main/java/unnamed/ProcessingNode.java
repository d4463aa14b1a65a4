package unnamed;

/** Something the audio engine schedules as a node of the {@link ProcessingGraph}. */
public interface ProcessingNode {
}
