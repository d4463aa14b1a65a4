package unnamed;

/**
 * What may be bound as the use-analysed-tempo flag of a theme binding (the setter of the binding takes it under this name).
 */
public interface UseAnalyzedBpmBindable
{
}
