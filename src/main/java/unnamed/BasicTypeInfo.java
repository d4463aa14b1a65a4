package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy gives it (every {@link ValueKind} is one).
 */
public interface BasicTypeInfo {
}
