package unnamed;

/**
 * An item list, under the name that one level of the model class hierarchy gives it (every {@link BaseItemList} is one).
 */
public interface CollectionContainer {
}
