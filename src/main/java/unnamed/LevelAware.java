package unnamed;

/** A component that needs to know its processing level (how many nodes come before it) once levels are computed. */
public interface LevelAware {
   void assignLevel(ProcessingGraph processing, int level, ProcessingGraph.LevelSlot slot);
}
