package unnamed;

/** The base of the layers that edit a selection of clip lanes. */
public abstract class ClipLaneSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext context = new ShortcutContext( "clip_lane_selection", SelectionLayerBase.context );

   protected ClipLaneSelectionBase( final ItemSelection selection )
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
      return "Clip Lane";
   }
}
