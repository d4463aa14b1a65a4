package unnamed;

/**
 * A class descriptor, under the name that the model level of the timeline widget classes gives it.
 */
public interface ModelDescriptor {
}
