package unnamed;

/**
 * The common base of the model's observer interfaces.
 */
public interface ElementObserver extends ModelListener {
}
