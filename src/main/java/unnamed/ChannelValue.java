package unnamed;

/**
 * A value that a {@link ValueChannel} carries to the surfaces that follow it.
 */
public interface ChannelValue {
}
