package unnamed;

/** The base of the layers that edit a selection of layers. */
public abstract class MixerLayerSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext shortcutContext = new ShortcutContext( "mixer_layer_selection", SelectionLayerBase.context );

   protected MixerLayerSelectionBase( final ItemSelection selection )
   {
      super( selection );
   }

   @Override
   public ShortcutContext getShortcutContext()
   {
      return shortcutContext;
   }

   @Override
   public String getTitle()
   {
      return "Layer";
   }
}
