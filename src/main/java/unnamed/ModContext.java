package unnamed;

/**
 * The object in which a layer operation starts (the device of one layer whose value or modulation is copied to the
 * other layers); a model object.
 */
public interface ModContext extends ObjectContext {
}
