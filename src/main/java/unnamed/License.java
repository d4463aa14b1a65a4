package unnamed;

import com.drarovan.flt.app.LicenseState;

/** The user's licence while it is valid, as the licence server told it: the features it unlocks. */
public final class License
{
   private final LicenseState state;

   public License(final LicenseState state)
   {
      assert Checks.check(state != null && state.isValid());
      this.state = state;
   }

   /** What the licence unlocks: an activated licence everything, a trial the standard and note expression devices. */
   public FeatureSet getFeatures()
   {
      final boolean activated = state.isActivated().getBoolValue() && state.isLicenced().getBoolValue()
                                && !state.isExpired().getBoolValue();
      return new FeatureSet(state.isValid(), activated);
   }
}
