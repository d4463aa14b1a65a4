package unnamed;

/**
 * The automation track header widget seen at each level of its class hierarchy (see
 * {@link AutomationTrackHeaderBaseApi}).
 */
public interface AutomationTrackHeaderApi extends AutomationTrackHeaderBaseApi
{
}
