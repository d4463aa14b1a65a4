package unnamed;

/**
 * A clip as the timeline, the launcher and the clipboard show it.
 */
public interface ClipItem
{
    String getName();

    /** The second line of the clip's label; empty when it has none. */
    String getSubtitle();

    PaintColor getColor();

    boolean isNoteClip();

    boolean isRecording();

    boolean isHighlighted();

    /** Whether the item is a clip on a track (in the arranger), rather than in a launcher slot. */
    boolean isTrack();

    /** The start of the clip, in beats. */
    double getTime();

    /** The clip that this item shows. */
    Object getClip();

    /** This item seen as the given type (e.g. its slot), or null when it is not one. */
    Object as(Class type);

    /** What the clip plays on (its track or device), or null. */
    default ClipPlayTarget getTarget()
    {
        return (ClipPlayTarget) as(ClipPlayTarget.class);
    }

    /** The track the item is on, or null. */
    default TrackNode getTrack()
    {
        return (TrackNode) as(TrackNode.class);
    }

    /** What holds the item (its slot), or null. */
    default ClipHolder getSlot()
    {
        return (ClipHolder) as(ClipHolder.class);
    }
}
