package unnamed;

/**
 * The common base of the model's observer interfaces (tempo, transport, clip, track, ... listeners).
 */
public interface ModelListener extends java.util.EventListener {
}
