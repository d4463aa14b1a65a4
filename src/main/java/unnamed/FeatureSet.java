package unnamed;

/** The features a licence unlocks: which sets of devices tracks offer. */
public final class FeatureSet
{
   private final boolean valid;
   private final boolean activated;

   FeatureSet(final boolean valid, final boolean activated)
   {
      this.valid = valid;
      this.activated = activated;
   }

   public boolean hasStandardDevices()
   {
      return valid;
   }

   public boolean hasNoteExpressionDevices()
   {
      return valid;
   }

   /** Only with an activated licence (not in a trial). */
   public boolean hasExtendedDevices()
   {
      return activated;
   }

   /** Only with an activated licence (not in a trial). */
   public boolean hasSpecialDevices()
   {
      return activated;
   }
}
