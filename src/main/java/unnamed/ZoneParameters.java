/*
 * Holds eight playback values, each assigned once by the constructor and then read directly from
 * its public final fields, so no holder of an instance can reassign them.
 */
package unnamed;

/** The playback settings that every slice of a sliced sample gets from the resource. */
public final class ZoneParameters {
   public final int rootKey;
   public final double finetune;
   public final double keytrack;
   public final boolean pitchTracking;
   public final double gain;
   public final LoopMode loopMode;
   public final double offset;
   public final double bpm;

   /**
    * Stores the arguments as given, with no range or null checks; the three adjacent doubles make
    * a swapped argument compile silently.
    */
   public ZoneParameters(final int rootKey, final double finetune, final double keytrack, final boolean pitchTracking,
                         final double gain, final LoopMode loopMode, final double offset, final double bpm) {
      this.rootKey = rootKey;
      this.finetune = finetune;
      this.keytrack = keytrack;
      this.pitchTracking = pitchTracking;
      this.gain = gain;
      this.loopMode = loopMode;
      this.offset = offset;
      this.bpm = bpm;
   }
}
