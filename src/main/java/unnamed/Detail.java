package unnamed;

/**
 * What a detail editor shows: a track, a clip, a scene or a device (the track editor panel picks the editor by the
 * kind), or the top-level sequence that a note editor's channel list is for. It was picked in a selection context,
 * its host, which gives the notes that note edits apply to.
 */
public interface Detail
{
   /** The selection context that the detail was picked in. */
   SelectionContext getHost();

   /** Forgets what the detail had selected in it, before it is shown again. */
   void clear();

   /** Whether its editor follows the notes that the host holds now or stays on one target. */
   Layout getLayout();

   /** What the detail is linked to (a marker it follows), or null. */
   Link getLink();

   /** The curve style ({@link com.drarovan.audio.prefs.CurveStyle}) the detail's automation is drawn in. */
   ValueHolder2 getStyleSetting();

   /** The horizontal zoom of the editor showing the detail. */
   TimelineZoom getZoom();

   /** Where (pixels) the editor paints the content of the widget from: its scroll position. */
   double getPaintOffset(Object widget);
}
