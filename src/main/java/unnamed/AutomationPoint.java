package unnamed;

/**
 * A point of an automation curve, as painters and playback report it (another name of {@link NewEvent}).
 */
public interface AutomationPoint extends NewEvent
{
}
