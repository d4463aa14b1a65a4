package unnamed;

/**
 * A widget that can take the keyboard focus (the first one a dialog focuses, the next one in the focus order).
 */
public interface Focusable {
}
