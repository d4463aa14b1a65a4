package unnamed;

/** Something with named boolean flags. */
public interface FlagHolder
{
   /** True when the flag of the given name is set. */
   boolean hasFlag(String name);
}
