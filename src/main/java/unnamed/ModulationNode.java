package unnamed;

/** A node of the modulation graph that offers up to three modulation values (primary, secondary, tertiary). */
public interface ModulationNode {
   /**
    * The first of the three values; the next two follow it.
    */
   double getPrimaryValue();

   double getSecondaryValue();

   double getTertiaryValue();
}
