package unnamed;

/**
 * A top-level window that is a window of its own on the screen, and so is activated (brought to the front and given
 * the keyboard) before a widget in it can take the focus.
 */
public interface ViewportContext
{
   /** Brings the window to the front and gives it the keyboard focus. */
   void activate();
}
