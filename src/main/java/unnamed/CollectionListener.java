package unnamed;

/**
 * Another name for {@link ListChangeAdapter}: a listener of the insertions, changes and removals of an
 * {@link ObservableList}.
 */
public abstract class CollectionListener extends ListChangeAdapter {
}
