package unnamed;

/**
 * What remains of a run of reduced controller events: one change that is applied to the document at once.
 */
public interface ReducibleValue {

   /** Applies the change (document thread). */
   void apply();
}
