package unnamed;

/**
 * An item whose addition to and removal from a list are forwarded to a {@link ListenerTarget}.
 */
public interface TrackedItem {
}
