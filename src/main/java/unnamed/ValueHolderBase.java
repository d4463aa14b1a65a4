package unnamed;

/**
 * The common base of value holder interfaces.
 */
public interface ValueHolderBase {
}
