package unnamed;

/**
 * The trial line of the activation screen: whether the licence server's last word on the user's trial arrived
 * ({@link #isUpdated()}) and what it was (a trial running or not). Offline, no word arrives until one is given.
 */
public class TrialCheck extends TextLabel {
   private final boolean offline;
   private boolean updated;
   private boolean trial;

   protected TrialCheck(final boolean offline) {
      super(Texts.getText(offline ? "activation.trial.offline" : "activation.trial.checking"));
      this.offline = offline;
   }

   public static TrialCheck create(final boolean offline) {
      return new TrialCheck(offline);
   }

   /** Whether word of the trial arrived. */
   public boolean isUpdated() {
      return updated;
   }

   /** Takes the licence server's word on the trial. */
   public void update(final boolean trialRunning) {
      updated = true;
      trial = trialRunning;
      setValue(Texts.getText(trialRunning ? "activation.trial.valid.short" : "activation.trial.none"));
   }
}
