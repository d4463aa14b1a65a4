package unnamed;

/** Tells a send filter to disable its per-engine mode. */
public class DisableEvent extends Event
{
   /** A disable event turns off what it is handed to. */
   @Override
   public boolean isEnabled()
   {
      return false;
   }
}
