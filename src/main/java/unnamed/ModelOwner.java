package unnamed;

/**
 * A widget that owns the model it shows (a control's toggle model, a timeline's model) rather than showing a model
 * held elsewhere.
 */
public interface ModelOwner {
}
