package unnamed;

import com.drarovan.ramona.core.DocumentObject;

/** Follows the notes that a note source plays: the velocity of each key that is down (0 for keys that are up). */
public class NoteObserverValue extends DocumentObject
{
   public NoteObserverValue()
   {
   }

   public void noteOn( final int key, final int velocity )
   {
      assert Checks.check( key >= 0 && key < velocities.length && velocity > 0 && velocity <= 127 );
      velocities[key] = velocity;
   }

   public void noteOff( final int key )
   {
      velocities[key] = 0;
   }

   public boolean isPlaying( final int key )
   {
      return velocities[key] > 0;
   }

   public int getVelocity( final int key )
   {
      return velocities[key];
   }

   /** How many keys are down. */
   public int getPlayingCount()
   {
      int count = 0;
      for( final int v : velocities )
      {
         if( v > 0 )
            ++count;
      }
      return count;
   }

   private final int[] velocities = new int[NoteLedValue.KEY_COUNT];
}
