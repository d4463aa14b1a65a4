package unnamed;

/** Marks a processor whose output is the sum of its inputs (the engine may merge such nodes). */
public interface SummingProcessor {
}
