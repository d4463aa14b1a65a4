package unnamed;

/** The base of the layers that edit a selection of scenes. */
public abstract class SceneSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext context = new ShortcutContext( "scene_selection", SelectionLayerBase.context );

   protected SceneSelectionBase( final TimeRangeSelection selection )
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
      return "Scene";
   }
}
