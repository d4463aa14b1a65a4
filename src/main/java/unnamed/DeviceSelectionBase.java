package unnamed;

/** The base of the layers that edit a selection of devices. */
public abstract class DeviceSelectionBase extends SelectionLayerBase
{
   public static final ShortcutContext context = new ShortcutContext( "device_selection", SelectionLayerBase.context );

   protected DeviceSelectionBase( final EventSelection selection )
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
      return "Device";
   }
}
