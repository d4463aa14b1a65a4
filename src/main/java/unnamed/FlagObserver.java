package unnamed;

/**
 * Another name for {@link ValueListener3}: a listener on a flag member of a widget (visible, shown, double-buffered),
 * told each change of the flag as a {@link ValueContext} (old and new value).
 */
public interface FlagObserver extends ValueListener3
{
}
