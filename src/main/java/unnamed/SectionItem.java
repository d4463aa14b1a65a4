package unnamed;

/**
 * A section (clip) as its track's section list holds it.
 */
public interface SectionItem
{
}
