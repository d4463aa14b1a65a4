package unnamed;

/** How the user works with a window at the moment: with mouse and keyboard, or by touch. */
public enum InteractionMode
{
   MOUSE,
   TOUCH
}
