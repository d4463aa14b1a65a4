package unnamed;

import com.drarovan.ramona.core.MetadataHolder;

/**
 * The model object that an {@link AutomationItem} stands for on the clipboard: what is pasted when the item is.
 */
public abstract class AutomationPeer extends MetadataHolder
{
   protected AutomationPeer()
   {
   }
}
