package unnamed;

/**
 * A stretch marker of an audio clip: it pins a time of the clip's source audio ({@link #sourceTime}) to a time of the
 * timeline ({@link #time}); the audio until the next marker ({@link #duration} beats) is stretched in its mode.
 */
public interface StretchMarker extends TimelineEvent
{
   boolean isActive();

   double duration();

   StretchMode mode();

   boolean isMuted();

   /** The time (beats in the clip's source) the marker pins. */
   double sourceTime();

   /** Whether the clip plays its source backwards. */
   boolean isReversed();

   /** The beat marker (breakpoint) the stretch marker sits on, or null when it sits on none. */
   Breakpoint getBreakpoint();
}
