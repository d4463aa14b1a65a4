package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/** The properties shared by the launcher's slots and scenes ({@link SlotAndSceneProperties} describes them). */
public class PropertiesItem extends DocumentObject
{
   public PropertiesItem()
   {
   }
}
