package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (every {@link NoteListImpl}
 * is one).
 */
public interface CopyableList extends com.drarovan.ramona.core.MetadataTarget {
}
