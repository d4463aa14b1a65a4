package unnamed;

/**
 * What may be bound as the amplitude target of a theme binding (the setter of the binding takes it under this name).
 */
public interface AmplitudeBindable
{
}
