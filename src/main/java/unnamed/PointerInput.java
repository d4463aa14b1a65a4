package unnamed;

/** Pointer input for an input handler: the event, in the coordinates of the handler's widget. */
public class PointerInput
{
   private final BaseInputEvent event;

   public PointerInput(final BaseInputEvent event)
   {
      this.event = event;
   }

   public BaseInputEvent getEvent()
   {
      return event;
   }
}
