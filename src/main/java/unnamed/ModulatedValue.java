package unnamed;

/** A value as modulation leaves it, readable as an int. */
public interface ModulatedValue
{
   /**
    * The value after modulation, read as an int.
    */
   int getIntegerValue();
}
