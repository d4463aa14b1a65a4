package unnamed;

import java.util.Arrays;

import com.drarovan.ramona.core.DocumentObject;

/**
 * What a row of LEDs of a controller shows: a brightness level (0 off .. 127 full) for each of its LEDs.
 */
public abstract class LedValue extends DocumentObject
{
   protected LedValue( final int count )
   {
      assert Checks.check( count > 0 );
      this.levels = new int[count];
   }

   /** Shows what the other value shows (LEDs beyond its count go dark). */
   public void copyFrom( final LedValue other )
   {
      Arrays.fill( levels, 0 );
      System.arraycopy( other.levels, 0, levels, 0, Math.min( levels.length, other.levels.length ) );
   }

   private final int[] levels;
}
