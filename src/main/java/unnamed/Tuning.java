package unnamed;

/** A tuning that DocumentElement's configure takes. */
public interface Tuning
{
}
