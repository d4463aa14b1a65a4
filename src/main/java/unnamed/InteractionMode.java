package unnamed;

/** How the user works with a window at the moment: with mouse and keyboard, or by touch. */
public enum InteractionMode
{
   MOUSE,
   TOUCH;

   /** The mode that a window's user-interaction-mode report names. */
   public static InteractionMode of(final boolean touch)
   {
      return touch ? TOUCH : MOUSE;
   }
}
