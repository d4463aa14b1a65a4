package unnamed;

/**
 * Describes a kind of edit by the name the undo history shows.
 */
public interface EditDescriptor {

   String getDisplayName();
}
