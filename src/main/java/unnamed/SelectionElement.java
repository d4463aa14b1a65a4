package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * The selection of the remote controls editor ({@link RemoteControlsEditorSelection}): its cursor is the device whose
 * remote controls the editor shows. The editor's tree opens on one, {@link #create()}.
 */
public class SelectionElement extends DocumentObject
{
   private static SelectionElement shared;

   public SelectionElement()
   {
   }

   /** The selection that the remote controls editor works on (made when first asked for). */
   public static synchronized SelectionElement create()
   {
      if (shared == null)
      {
         RemoteControlsEditorSelection.INSTANCE.finishSetup();
         shared = new SelectionElement();
      }
      return shared;
   }
}
