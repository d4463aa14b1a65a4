package unnamed;

/**
 * The context a lane edit runs in (what the user acted on), handed through to the lane's edits.
 */
public interface EventContext
{
}
