/*
 * Single mixer drum chain selection with its own shortcut context under the mixer chain base
 * context, titled "Drum Chain".
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class MixerDrumChainSelection extends MixerChainSelectionBase
{
   /**
    * Returned by getShortcutContext so shortcuts resolve in this nested context.
    */
   public static final ShortcutContext selection = new ShortcutContext( "mixer_drum_device_chain_selection", MixerChainSelectionBase.shortcutContext );

   private static MixerDrumChainSelection instance;

   public static MixerDrumChainSelection getInstance()
   {
      // Built once from the application's selections, then reused.
      if( instance == null )
         instance = new MixerDrumChainSelection(Application.getInstance().getSelections().getMixerDrumChainSelection() );
      return instance;
   }

   private MixerDrumChainSelection(ItemSelection selection )
   {
      super(selection );
   }

   @Override
   public ShortcutContext getShortcutContext()
   {
      return selection;
   }

   @Override
   public String getTitle()
   {
      return "Drum Chain";
   }
}
