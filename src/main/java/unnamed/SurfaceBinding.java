package unnamed;

/**
 * A binding of a control surface to a value: whether the user may edit it, and whether it was made automatically
 * (rather than by a mapping the user made).
 */
public interface SurfaceBinding {

   boolean isUserEditable();

   boolean isAutomatic();
}
