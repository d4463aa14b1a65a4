package unnamed;

/** A state that a widget's subtree is in, as the window's event router tracks it. */
public enum ChildState
{
   HOVER,
   PRESSED,
   DRAGGING,
   FOCUSED
}
