package unnamed;

/**
 * A class descriptor, under the name that one level of the model class hierarchy gives it (the descriptors of
 * browser entries, e.g. {@link BooleanParameterType}, are one).
 */
public interface EntryType {
}
