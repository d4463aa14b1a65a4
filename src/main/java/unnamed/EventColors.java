package unnamed;

/**
 * The colours that events are painted in: an event without a colour of its own takes the default event colour, and
 * a muted event is greyed.
 */
public final class EventColors
{
   private EventColors()
   {
   }

   /** The colour to paint an event of the given colour in (muted: greyed towards neutral). */
   public static PaintColor resolve(final PaintColor color, final boolean muted)
   {
      // A null or unset colour takes the default event colour.
      final PaintColor base = color == null || color.isUnset() ? PaintColor.DEFAULT_EVENT : color;
      // Muted events are blended with neutral at weight 0.6.
      return muted ? base.blend(PaintColor.NEUTRAL, 0.6f) : base;
   }
}
