package unnamed;

/** The base of the layers that edit a selection of markers. */
public abstract class MarkerSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext context = new ShortcutContext( "marker_selection", SelectionLayerBase.context );

   protected MarkerSelectionBase( final EventSelection selection )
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
      return "Marker";
   }
}
