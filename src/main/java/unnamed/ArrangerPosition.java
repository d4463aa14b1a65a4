package unnamed;

/** Where in the arranger a clip is inserted (an {@link ArrangerLane}); it may have gone meanwhile. */
public interface ArrangerPosition
{
   /** Whether the place no longer exists in the arranger. */
   boolean isMissing();
}
