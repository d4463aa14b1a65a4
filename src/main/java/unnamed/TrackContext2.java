package unnamed;

/**
 * What a lane paints and writes automation for: the tag (parameter) of its values.
 */
public interface TrackContext2
{
   TimelineTag getTag();
}
