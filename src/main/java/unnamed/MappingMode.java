package unnamed;

/** Which second dimension the zone editor maps out next to the keys: velocity or select. */
public enum MappingMode
{
   VELOCITY, SELECT
}
