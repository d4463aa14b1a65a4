package unnamed;

/**
 * Another name for {@link ValueListener3}: a listener that receives the event object of a value change.
 */
public interface ValueListener extends ValueListener3 {
}
