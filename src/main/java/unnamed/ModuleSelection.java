package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/**
 * The selection of the module tree ({@link SelectionModule}): the object under the cursor and the selected objects.
 * There is one, {@link #getDefault()}.
 */
public class ModuleSelection extends DocumentObject
{
   public static synchronized ModuleSelection getDefault()
   {
      if( defaultSelection == null )
      {
         SelectionModule.INSTANCE.finishSetup();
         defaultSelection = new ModuleSelection();
      }
      return defaultSelection;
   }

   protected ModuleSelection()
   {
   }

   private static ModuleSelection defaultSelection;
}
