package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/** A clip of the clip launcher: the content of a launcher slot ({@link ClipSlot#getContent()}). */
public abstract class ClipLauncher extends DocumentObject
{
   protected ClipLauncher()
   {
   }

   /** The slot holding the clip, or null while it is in none. */
   public LauncherSlot getSlot()
   {
      return findAncestor(LauncherSlot.class);
   }
}
