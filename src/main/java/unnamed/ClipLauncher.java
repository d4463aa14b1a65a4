package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/** A clip of the clip launcher: the content of a launcher slot ({@link ClipSlot#getContent()}). */
public abstract class ClipLauncher extends DocumentObject
{
   protected ClipLauncher()
   {
   }
}
