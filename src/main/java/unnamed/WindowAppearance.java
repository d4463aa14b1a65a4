package unnamed;

/** How a window looks to the system (decoration, transparency): the value given to its handle. */
public interface WindowAppearance
{
   Object apply(AbstractTopLevelWindow window);
}
