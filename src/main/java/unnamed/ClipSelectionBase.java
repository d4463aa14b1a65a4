package unnamed;

/** The base of the layers that edit a selection of clips. */
public abstract class ClipSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext context = new ShortcutContext( "clip_selection", SelectionLayerBase.context );

   protected ClipSelectionBase( final EventSelection selection )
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
      return "Clip";
   }
}
