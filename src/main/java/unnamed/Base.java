package unnamed;

public interface Base
{
   /** Whether the marked object is active now. */
   boolean isActive();
}
