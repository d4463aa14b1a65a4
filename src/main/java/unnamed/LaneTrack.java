package unnamed;

/** A track as the lanes of its editor see it (the track a lane belongs to). */
public interface LaneTrack
{
}
