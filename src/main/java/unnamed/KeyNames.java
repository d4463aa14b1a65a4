package unnamed;

/** The names of MIDI keys as the program shows them: 60 is "C3", 61 "C#3". */
public final class KeyNames
{
   private static final String[] NAMES = { "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B" };

   private KeyNames()
   {
   }

   public static String nameOf( final int key )
   {
      final int k = key & 0xff;
      return NAMES[k % 12] + ( k / 12 - 2 );
   }
}
