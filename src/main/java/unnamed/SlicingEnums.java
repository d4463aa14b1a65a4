/*
 * Converts a sliced sample's slicing settings between the model's enums and the metadata file's
 * enums, in both directions for each of four pairs. Algorithm and assignment modes map by constant
 * name. Split rates go through the rate types' own methods. Duration modes map through explicit
 * switches because their constant names differ.
 */
package unnamed;

/** Converts the slicing settings of a sliced sample between the model's enums and those of its metadata file. */
public final class SlicingEnums {

   private SlicingEnums() {
   }

   public static SlicingMode convert(final SliceAlgorithm algorithm) {
      // Looks the constant up by name, so every SliceAlgorithm name must also be a SlicingMode
      // name; otherwise valueOf throws IllegalArgumentException, for example when a constant is
      // added to only one of the enums.
      return SlicingMode.valueOf(algorithm.name());
   }

   public static SliceAlgorithm convert(final SlicingMode mode) {
      return SliceAlgorithm.valueOf(mode.name());
   }

   public static SliceAssignmentMode convert(final SliceAssignMode mode) {
      return SliceAssignmentMode.valueOf(mode.name());
   }

   public static SliceAssignMode convert(final SliceAssignmentMode mode) {
      return SliceAssignMode.valueOf(mode.name());
   }

   public static SplitRate convert(final BeatSplitRate rate) {
      return SplitRate.of(rate);
   }

   public static BeatSplitRate convert(final SplitRate rate) {
      return rate.toBeatSplitRate();
   }

   public static SliceDuration convert(final SliceDurationMode mode) {
      // This switch expression has no default, so it must cover every SliceDurationMode constant
      // and a new constant fails to compile until a case is added; SLICE becomes SLICE_END and
      // FULL_SAMPLE becomes SAMPLE_END.
      return switch (mode) {
         case SLICE -> SliceDuration.SLICE_END;
         case FULL_SAMPLE -> SliceDuration.SAMPLE_END;
         case LOOP_FORWARD -> SliceDuration.LOOP_FORWARD;
         case LOOP_PING_PONG -> SliceDuration.LOOP_PING_PONG;
      };
   }

   /**
    * This is the inverse of the switch above, and the two must stay mirror images so that a value
    * converted there and back comes out unchanged.
    */
   public static SliceDurationMode convert(final SliceDuration duration) {
      return switch (duration) {
         case SLICE_END -> SliceDurationMode.SLICE;
         case SAMPLE_END -> SliceDurationMode.FULL_SAMPLE;
         case LOOP_FORWARD -> SliceDurationMode.LOOP_FORWARD;
         case LOOP_PING_PONG -> SliceDurationMode.LOOP_PING_PONG;
      };
   }
}
