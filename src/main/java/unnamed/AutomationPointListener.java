package unnamed;

/**
 * Follows the automation of a clip as playback (or painting) runs over it, to act at points of the curve (a drag
 * that inserts a point where the pointer meets the curve): it is attached to each clip pass, told the constant of a
 * lane without points, and says what may be done with what it shows. The clip passes of {@link PlaybackHandler} are
 * handed on as attach, detach and refresh.
 */
public interface AutomationPointListener extends PlaybackHandler
{
   /** Whether the listener takes part in playback at all. */
   boolean acceptsEvents();

   /** A pass of the clip's automation begins, from startTime to endTime, played at the offset, in the loop pass. */
   void attachTo(Clip clip, double startTime, double endTime, double offset, int iteration);

   /** The pass of the clip's automation ends. */
   void detachFrom(Clip clip, double startTime, double endTime, double offset, int iteration);

   /** A lane without points plays from startTime to endTime at the offset: its value holds throughout. */
   void refreshFrom(double startTime, double endTime, double offset, double value, Clip clip);

   @Override
   default void startClip(final Clip clip, final double start, final double length, final double offset,
      final int loopIndex)
   {
      attachTo(clip, start, start + length, offset, loopIndex);
   }

   @Override
   default void endClip(final Clip clip, final double start, final double length, final double offset,
      final int loopIndex)
   {
      detachFrom(clip, start, start + length, offset, loopIndex);
   }

   @Override
   default void playConstant(final double start, final double length, final double offset, final double value,
      final Clip clip)
   {
      refreshFrom(start, start + length, offset, value, clip);
   }

   /** Whether the listener is done (it wants no further parts). */
   boolean isFinished();

   boolean isSelectable();

   boolean isMovable();

   boolean isVisible();

   boolean isDeletable();

   boolean isCopyable();

   boolean isSplittable();

   boolean isMergeable();

   boolean isTransformable();

   boolean isSnappable();

   boolean isQuantizable();

   boolean isLocked();
}
