package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy gives it ({@link ObjectType} is one).
 */
public interface TypeBase {
}
