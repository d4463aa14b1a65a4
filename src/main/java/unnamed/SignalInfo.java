package unnamed;

/** What a signal source offers to a reader: a name and a number of channels (0: no signal). */
public final class SignalInfo {
   private final String name;
   private final int channelCount;

   public SignalInfo(final String name, final int channelCount) {
      if (channelCount < 0) {
         throw new IllegalArgumentException("channelCount < 0: " + channelCount);
      }
      this.name = name;
      this.channelCount = channelCount;
   }

   public String getName() {
      return name;
   }

   @Override
   public String toString() {
      return name + " (" + channelCount + " ch)";
   }
}
