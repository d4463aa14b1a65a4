package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * The selection of the remote controls editor ({@link RemoteControlsEditorSelection}): a model object of the module
 * tree, like {@link ModuleSelection}. There is one, {@link #create()}.
 */
public class SelectionElement extends DocumentObject
{
   public static synchronized SelectionElement create()
   {
      if( instance == null )
         instance = new SelectionElement();
      return instance;
   }

   protected SelectionElement()
   {
   }

   private static SelectionElement instance;
}
