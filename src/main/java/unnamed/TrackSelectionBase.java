package unnamed;

/**
 * The base of the layers that edit a selection of tracks with their time range: a panel of the time selection
 * (its menus offer the time range's actions) whose items are tracks.
 */
public abstract class TrackSelectionBase extends TimeSelectionPanel
{
   public static final ShortcutContext context = new ShortcutContext( "track_selection", SelectionLayerBase.context );

   protected TrackSelectionBase( final TimeRangeSelection selection )
   {
      super( selection );
      this.selection = selection;
   }

   @Override
   public ShortcutContext getShortcutContext()
   {
      return context;
   }

   @Override
   public String getTitle()
   {
      return "Track";
   }

   private final TimeRangeSelection selection;
}
