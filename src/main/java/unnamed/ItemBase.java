package unnamed;

/**
 * An item of the model (a timeline item is one), under the name that one level of the model class hierarchy gives it.
 */
public interface ItemBase {
}
