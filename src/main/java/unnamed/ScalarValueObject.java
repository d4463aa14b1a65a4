package unnamed;

/**
 * A value object, under the name that one level of the model class hierarchy gives it (every {@link IntValue} is one).
 */
public interface ScalarValueObject {
}
