package unnamed;

/**
 * The common base of listener interfaces of model values.
 */
public interface BaseListener {
}
