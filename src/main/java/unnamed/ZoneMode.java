package unnamed;

/** How a zone of a sampler follows the tempo: not at all, or stretched to the project tempo. */
public enum ZoneMode
{
   /**
    * OFF plays at its own speed; STRETCH follows the project tempo.
    */
   OFF,
   STRETCH
}
