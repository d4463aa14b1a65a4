package unnamed;

/**
 * The base of automation curves that belong to something else (a clip's section, a device's envelope): an
 * automation lane whose points are the curve's.
 */
public abstract class ProcessorBase extends AutomationLane2
{
   protected ProcessorBase()
   {
   }
}
