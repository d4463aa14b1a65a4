/*
 * An immutable description of one sample of a preset bank. The constructor sets its name, its loop
 * flag and its play and loop ranges, and the getters only read them back.
 */
package unnamed;

/** A sample of a preset bank: its name, whether it loops, and its play and loop ranges in frames. */
public class PresetSample
{
   private final String name;
   private final boolean looped;
   private final int sampleStart;
   private final int sampleEnd;
   private final int loopStart;
   private final int loopEnd;

   /**
    * Stores the values as given, with no checks. Start and end may come in either order, and the
    * loop bounds are not checked against the play range.
    */
   public PresetSample(final String name, final boolean looped, final int sampleStart, final int sampleEnd,
      final int loopStart, final int loopEnd)
   {
      this.name = name;
      this.looped = looped;
      this.sampleStart = sampleStart;
      this.sampleEnd = sampleEnd;
      this.loopStart = loopStart;
      this.loopEnd = loopEnd;
   }

   public String getName()
   {
      return name;
   }

   public boolean isLooped()
   {
      return looped;
   }

   public int getSampleStart()
   {
      return sampleStart;
   }

   public int getSampleEnd()
   {
      return sampleEnd;
   }

   public int getLoopStart()
   {
      return loopStart;
   }

   public int getLoopEnd()
   {
      return loopEnd;
   }
}
