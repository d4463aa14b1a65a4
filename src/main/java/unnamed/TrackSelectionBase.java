package unnamed;

/** The base of the layers that edit a selection of tracks. */
public abstract class TrackSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext context = new ShortcutContext( "track_selection", SelectionLayerBase.context );

   protected TrackSelectionBase( final TimeRangeSelection selection )
   {
      super( selection );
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
}
