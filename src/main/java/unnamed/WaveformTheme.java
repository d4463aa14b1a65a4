package unnamed;

import com.drarovan.flt.widget.theme.Theme;

/** The theme of the views that show audio: the colours of the waveform, its grid, and the slices over it. */
public class WaveformTheme extends Theme
{
   public static final WaveformTheme DEFAULT = new WaveformTheme();

   private final StateColors background = new StateColors(PaintColor.BACKGROUND);
   private final StateColors grid = new StateColors(PaintColor.GRID);
   private final StateColors waveform = new StateColors(new PaintColor(0.26666668f, 0.78431374f, 1.0f));
   private final StateColors outside = new StateColors(PaintColor.SECONDARY);
   private final StateColors slice = new StateColors(PaintColor.FOREGROUND);
   private final StateColors active = new StateColors(PaintColor.ACCENT);
   private final StateColors selected = new StateColors(PaintColor.MARKER);
   private final StateColors line = new StateColors(PaintColor.LIGHT);
   private final StateColors highlight = new StateColors(PaintColor.SELECTION.opaque());

   public WaveformTheme()
   {
      super(Fonts.createDefault(), Colors.createDefault());
   }

   /** The style of the text drawn over the audio (slice keys, labels). */
   public FontStyle getTextSize()
   {
      return getFonts().getSmall();
   }

   public StateColors getBackgroundColors()
   {
      return background;
   }

   public StateColors getGridColors()
   {
      return grid;
   }

   public StateColors getWaveformColors()
   {
      return waveform;
   }

   /** The colour of what lies outside the part played (before the start, after the end). */
   public StateColors getOutsideColors()
   {
      return outside;
   }

   public StateColors getSliceColors()
   {
      return slice;
   }

   public StateColors getActiveColors()
   {
      return active;
   }

   public StateColors getSelectedColors()
   {
      return selected;
   }

   public StateColors getLineColors()
   {
      return line;
   }

   public StateColors getHighlightColors()
   {
      return highlight;
   }
}
