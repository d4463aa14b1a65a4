package unnamed;

import java.util.List;

/** The groups a multisample zone can be put in, as its inspector offers them: the default item ("none"), then the groups. */
public interface ZoneInfo
{
   /**
    * The item offered first, standing for no group at all.
    */
   Object getDefaultItem();

   List<?> getItems();
}
