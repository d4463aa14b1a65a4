package unnamed;

/**
 * A class descriptor of handle objects, under the name that one level of the model class hierarchy gives it
 * ({@link DefaultInstance} is one).
 */
public interface HandleRef {
}
