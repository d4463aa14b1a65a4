package unnamed;

/** A chain whose inputs are gathered by a collector before it. */
public interface CollectingChain {
   Collector getCollector();
}
