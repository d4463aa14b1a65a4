package unnamed;

/** Common {@link SignalInfo}s. */
public final class SignalInfos {
   private static final SignalInfo NONE = new SignalInfo("none", 0);

   private SignalInfos() {
   }

   /** No signal. */
   public static SignalInfo none() {
      return NONE;
   }
}
