package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/** Follows the notes that a note source plays: the velocity of each key that is down (0 for keys that are up). */
public class NoteObserverValue extends DocumentObject
{
   public NoteObserverValue()
   {
   }

   private final int[] velocities = new int[NoteLedValue.KEY_COUNT];
}
