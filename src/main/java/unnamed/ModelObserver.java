package unnamed;

/**
 * The common base of the model's observer interfaces.
 */
public interface ModelObserver extends ModelListener {
}
