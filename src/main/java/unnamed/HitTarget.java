package unnamed;

/** Something that hit tests may find. */
public interface HitTarget
{
}
