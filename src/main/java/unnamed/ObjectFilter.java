package unnamed;

/** Accepts or refuses objects (widgets, items) for a search or hit test. */
public interface ObjectFilter
{
   boolean accepts(Object candidate);
}
