package unnamed;

/**
 * A class descriptor of item lists, under the name that one level of the model class hierarchy gives it ({@link FileTypeListDescriptor} is one).
 */
public interface TypedListDescriptor {
}
