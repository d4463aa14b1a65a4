package unnamed;

/** Gesture input for an input handler (a pinch, a rotation). */
public class GestureInput
{
   private final BaseGestureEvent event;

   public GestureInput(final BaseGestureEvent event)
   {
      this.event = event;
   }
}
