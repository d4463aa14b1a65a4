package unnamed;

/** The base of the layers that edit a selection of chains. */
public abstract class MixerChainSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext shortcutContext = new ShortcutContext( "mixer_chain_selection", SelectionLayerBase.context );

   protected MixerChainSelectionBase( final ItemSelection selection )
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
      return "Chain";
   }
}
