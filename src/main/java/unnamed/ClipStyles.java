package unnamed;

/** How clips, their events and markers are coloured on timelines, from the clip's or track's own colour. */
public final class ClipStyles
{
   private ClipStyles()
   {
   }

   /** The colour of a clip's marker lines: the clip colour lightened, dimmed when muted, white when highlighted. */
   public static PaintColor markerColor(final ChildWindow owner, final PaintColor clipColor, final boolean dimmed,
      final boolean highlighted)
   {
      if (highlighted)
         return PaintColor.WHITE;
      final PaintColor color = clipColor.mix(PaintColor.WHITE, 0.5f);
      return dimmed ? color.withAlpha(0.4f) : color;
   }

   /** The colour of an event (a note, an audio event) on a track of the colour. */
   public static PaintColor eventColor(final ChildWindow owner, final PaintColor trackColor, final boolean muted,
      final boolean selected, final boolean highlighted)
   {
      PaintColor color = trackColor;
      if (muted)
         color = color.mix(PaintColor.NEUTRAL, 0.7f);
      if (selected)
         color = color.mix(PaintColor.WHITE, 0.35f);
      else if (highlighted)
         color = color.mix(PaintColor.WHITE, 0.15f);
      return color;
   }
}
