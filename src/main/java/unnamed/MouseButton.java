package unnamed;

/** A mouse button: the {@link MenuCategory} values are the buttons. */
public interface MouseButton
{
   String name();

   int ordinal();
}
