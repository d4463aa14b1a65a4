package unnamed;

/** A zone of a sampler: a sample mapped to a range of keys, velocities and select values. */
public interface Zone
{
}
