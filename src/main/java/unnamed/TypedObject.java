package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link BrowserEntry} is
 * one).
 */
public interface TypedObject {
}
