package unnamed;

/**
 * An event that a document item handles (or dispatches through the open transaction of its document).
 */
public interface EventData {
}
