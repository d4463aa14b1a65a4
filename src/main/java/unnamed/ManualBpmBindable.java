package unnamed;

/**
 * What may be bound as the manual tempo of a theme binding (the setter of the binding takes it under this name).
 */
public interface ManualBpmBindable
{
}
