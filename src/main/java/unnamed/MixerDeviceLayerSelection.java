/*
 * Single mixer device-layer selection with its own shortcut context under the mixer layer base
 * context, titled "Layer" in menus.
 */
package unnamed;

import com.drarovan.flt.app.Application;

public class MixerDeviceLayerSelection extends MixerLayerSelectionBase
{
   /**
    * Returned by getShortcutContext so shortcuts resolve in this nested context.
    */
   public static final ShortcutContext selection = new ShortcutContext( "mixer_device_layer_selection", MixerLayerSelectionBase.shortcutContext );

   private static MixerDeviceLayerSelection instance;

   public static MixerDeviceLayerSelection getInstance()
   {
      // Built once from the application's selections, then reused.
      if( instance == null )
         instance = new MixerDeviceLayerSelection(Application.getInstance().getSelections().getMixerDeviceLayerSelection() );
      return instance;
   }

   private MixerDeviceLayerSelection(ItemSelection selection )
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
      return "Layer";
   }
}
