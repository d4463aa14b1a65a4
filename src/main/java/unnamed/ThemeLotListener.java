package unnamed;

/**
 * What may be bound as the analysed-tempo-available flag of a theme binding (the setter of the binding takes it under this name).
 */
public interface ThemeLotListener
{
}
