package unnamed;

/** The editor of a device in a detail panel. */
public class DeviceEditor extends DeviceEditorBase
{
   protected DeviceEditor()
   {
   }

   public static DeviceEditor create(final Target target, final DeviceTarget device, final TrackEditorPanel panel)
   {
      final DeviceEditor editor = new DeviceEditor();
      editor.init(target, device, panel);
      return editor;
   }
}
