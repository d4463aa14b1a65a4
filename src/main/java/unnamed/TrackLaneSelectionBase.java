package unnamed;

/** The base of the layers that edit a selection of lanes. */
public abstract class TrackLaneSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext context = new ShortcutContext( "track_lane_selection", SelectionLayerBase.context );

   protected TrackLaneSelectionBase( final ItemSelection selection )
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
      return "Lane";
   }
}
