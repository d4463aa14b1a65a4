package unnamed;

/**
 * What is asked of the content of a binding's target ({@link Acquisition#getContent(ContentQuery)}): the content to
 * choose from, or the content chosen.
 */
public enum ContentQuery
{
   /** The content the target shows to choose from. */
   AVAILABLE,
   /** The content chosen for the target. */
   SELECTED
}
