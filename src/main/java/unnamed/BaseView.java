package unnamed;

/**
 * A model object, under the name that one level of the model class hierarchy gives it (views of a document node:
 * {@link ExtendedView} is one); every such object is a {@link DocumentNode}.
 */
public interface BaseView extends DocumentNode {
}
