package unnamed;

/**
 * A set of automation tracks (those shown for a device); a kit device puts the automation track of a slot into it
 * instead of the slot.
 */
public abstract class AutomationTrackSet extends DocumentObject
{
   protected AutomationTrackSet()
   {
   }
}
