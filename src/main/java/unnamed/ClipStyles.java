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

   /**
    * The colour of a clip's body: the clip colour, lightened when selected, dimmed where its content is not shown, and
    * half transparent while it is a preview (of a drag, say).
    */
   public static PaintColor clipColor(final ChildWindow owner, final PaintColor clipColor, final boolean selected,
      final boolean showContent, final boolean preview)
   {
      PaintColor color = selected ? clipColor.mix(PaintColor.WHITE, 0.35f) : clipColor;
      if (!showContent)
         color = color.mix(PaintColor.NEUTRAL, 0.5f);
      return preview ? color.withAlpha(0.5f) : color;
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

   /**
    * The colour of a clip's fade or gain line drawn over its body: the clip colour, dimmed when muted or not
    * editable, lightened when selected, darker over looped repeats, and more opaque while a handle or the curve shows.
    */
   public static PaintColor brushFor(final PaintColor clipColor, final boolean handleShown, final boolean reversed,
      final boolean muted, final boolean looped, final boolean selected, final boolean editable,
      final boolean curveShown, final ScaleHandle track)
   {
      PaintColor color = clipColor.isUnset() ? PaintColor.DEFAULT_EVENT : clipColor;
      if (reversed)
         color = color.mix(PaintColor.BLACK, 0.15f);
      if (muted)
         color = color.mix(PaintColor.NEUTRAL, 0.7f);
      if (looped)
         color = color.mix(PaintColor.BLACK, 0.25f);
      if (selected)
         color = color.mix(PaintColor.WHITE, 0.35f);
      final double alpha = (handleShown || curveShown ? 1.0 : 0.7) * (editable ? 1.0 : 0.5);
      return color.withAlpha(alpha * color.alpha());
   }

   /**
    * The colour of the fade or gain line of the clip in the lane (the clip's own colour, as its loop range offers
    * it), styled as {@link #brushFor(PaintColor, boolean, boolean, boolean, boolean, boolean, boolean, boolean,
    * ScaleHandle)}; an active line shows its handle, a line of a clip that cannot be selected is not editable.
    */
   public static PaintColor brushFor(final Lane lane, final LoopRange loopRange, final ScaleHandle track,
      final boolean reversed, final boolean active, final boolean selectable, final boolean muted,
      final boolean looped, final boolean editable)
   {
      return brushFor(colorOf(lane, loopRange), active, reversed, muted, looped, active, editable && selectable,
         false, track);
   }

   /** The colour of the clip that the loop range belongs to, else of the lane when it is a clip. */
   private static PaintColor colorOf(final Lane lane, final LoopRange loopRange)
   {
      final ClipWithContent clip = loopRange == null ? null : loopRange.adapt(ClipWithContent.class);
      if (clip != null)
         return clip.getColor();
      if (lane instanceof ClipWithContent laneClip)
         return laneClip.getColor();
      return PaintColor.DEFAULT_EVENT;
   }

   /**
    * The colour of a parameter curve of a clip: the clip colour, darker for lower levels and more opaque for deeper
    * curves, lightened when selected; in the filled style the fill opacity of the style.
    */
   public static PaintColor brushFor(final PaintColor clipColor, final double level, final double shape, final double depth,
      final com.drarovan.audio.prefs.CurveStyle style, final boolean selected)
   {
      PaintColor color = clipColor == null || clipColor.isUnset() ? PaintColor.DEFAULT_EVENT : clipColor;
      color = color.mix(PaintColor.BLACK, (float) (0.3 * (1.0 - Math.max(0.0, Math.min(1.0, level)))));
      if (selected)
         color = color.mix(PaintColor.WHITE, 0.35f);
      final double alpha = style != null && style.getFillOpacity() > 0.0f ? style.getFillOpacity()
         : 0.5 + 0.5 * Math.min(1.0, Math.abs(depth)) * (shape == 0.0 ? 1.0 : 0.9);
      return color.withAlpha(alpha * color.alpha());
   }

   /** The colour of a lane's curve in its own colour: greyed when dimmed, lightened while the lane is pinned. */
   public static PaintColor brushFor(final PaintColor laneColor, final boolean dimmed, final boolean pinned)
   {
      PaintColor color = laneColor;
      if (dimmed)
         color = color.mix(PaintColor.NEUTRAL, 0.7f);
      if (pinned)
         color = color.mix(PaintColor.WHITE, 0.25f);
      return color;
   }

   /**
    * The colour of a clip's frame: white when selected, the clip colour lightened when focused, else darkened (note
    * clips a little less); half transparent while it is a preview.
    */
   public static PaintColor frameColor(final ChildWindow owner, final PaintColor clipColor, final boolean noteOnly,
      final boolean selected, final boolean focused, final boolean preview)
   {
      final PaintColor base = clipColor == null || clipColor.isUnset() ? PaintColor.DEFAULT_EVENT : clipColor;
      final PaintColor color;
      if (selected)
         color = PaintColor.WHITE;
      else if (focused)
         color = base.mix(PaintColor.WHITE, 0.5f);
      else
         color = base.mix(PaintColor.BLACK, noteOnly ? 0.3f : 0.45f);
      return preview ? color.withAlpha(0.5f) : color;
   }

   /** The colour of the line under a clip's header. */
   public static PaintColor markerLineColor()
   {
      return PaintColor.DARK.withAlpha(0.5f);
   }

   /** Whether the bars of clips are not highlighted. */
   public static boolean highlightsDisabled()
   {
      return false;
   }

   /**
    * The colour of a clip's label over the clip colour: dark on light colours, light on dark ones; every other row a
    * little dimmer, dimmer still where the clip's content is not shown, and full white when selected.
    */
   public static PaintColor textColor(final ChildWindow owner, final PaintColor clipColor, final boolean odd,
      final boolean showContent, final boolean selected)
   {
      final PaintColor base = clipColor == null || clipColor.isUnset() ? PaintColor.DEFAULT_EVENT : clipColor;
      final double luminance = 0.2126 * base.red() + 0.7152 * base.green() + 0.0722 * base.blue();
      if (selected)
         return luminance > 0.6 ? PaintColor.BLACK : PaintColor.WHITE;
      PaintColor color = luminance > 0.6 ? PaintColor.DARK : PaintColor.LIGHT;
      if (odd)
         color = color.withAlpha(0.9f);
      return showContent ? color : color.withAlpha(0.6f * color.alpha());
   }

   /**
    * The corners of a clip's frame that are rounded: all of them when only its header shows or it is in a launcher
    * slot; on an arranger track the body reaches the bottom of the lane, so only the top ones.
    */
   public static java.util.EnumSet<com.drarovan.graphics.Corners> cornersFor(final boolean headerOnly,
      final ClipItem clip)
   {
      if (headerOnly || clip == null || !clip.isTrack())
         return java.util.EnumSet.allOf(com.drarovan.graphics.Corners.class);
      return java.util.EnumSet.of(com.drarovan.graphics.Corners.TOP_LEFT, com.drarovan.graphics.Corners.TOP_RIGHT);
   }

   /** The colour of the thick frame of a focused or previewed clip. */
   public static PaintColor thickOutlineColor()
   {
      return PaintColor.WHITE.withAlpha(0.8f);
   }

   /** The fill colour of a clip being recorded: tinted towards the record colour while it overdubs. */
   /** The colour of an item, lightened when the item is selected. */
   public static PaintColor selectionColor(final PaintColor color, final boolean selected)
   {
      return selected ? color.mix(PaintColor.WHITE, 0.35f) : color;
   }

   public static PaintColor overdubColor(final PaintColor clipColor, final boolean overdub)
   {
      return overdub ? clipColor.mix(PaintColor.OVERRIDE_MARKER, 0.35f) : clipColor;
   }

   /**
    * The colour of a clip's waveform painted in the clip's own colour (when the waveform's theme colour is not used):
    * the clip colour over the track, dimmed on a muted track or when not enabled, lightened when the clip is selected
    * and more so when it is highlighted.
    */
   public static PaintColor waveformStyle(final com.drarovan.flt.widget.core.timeline.TrackWidget track,
      final PaintColor clipColor, final boolean selected, final boolean enabled, final boolean highlighted)
   {
      PaintColor color = clipColor == null || clipColor.isUnset() ? track.getColor() : clipColor;
      color = color.mix(PaintColor.BLACK, 0.3f);
      if (track.isMuted() || !enabled)
         color = color.mix(PaintColor.NEUTRAL, 0.7f);
      if (selected)
         color = color.mix(PaintColor.WHITE, highlighted ? 0.5f : 0.3f);
      else if (highlighted)
         color = color.mix(PaintColor.WHITE, 0.15f);
      return color;
   }
}
