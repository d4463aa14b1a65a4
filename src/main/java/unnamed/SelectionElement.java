package unnamed;

import com.drarovan.ramona.core.DocumentObject;
import com.drarovan.ramona.core.MetadataHolder;

/**
 * The selection of the remote controls editor ({@link RemoteControlsEditorSelection}): the device under its cursor,
 * whose remote controls the editor shows.
 */
public class SelectionElement extends DocumentObject
{
   /** A new selection, with no cursor. */
   public static SelectionElement create()
   {
      RemoteControlsEditorSelection.INSTANCE.finishSetup();
      return new SelectionElement();
   }

   protected SelectionElement()
   {
   }

   /** The device under the cursor, or null. */
   public MetadataHolder getCursor()
   {
      return RemoteControlsEditorSelection.INSTANCE.getCursorParameter().getTarget( this );
   }

   public void setCursor( final MetadataHolder cursor )
   {
      RemoteControlsEditorSelection.INSTANCE.getCursorParameter().setTarget( this, cursor );
   }
}
