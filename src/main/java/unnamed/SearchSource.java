package unnamed;

/** A source of library search results (a folder, a collection, a saved search) that the browser lists. */
public interface SearchSource
{
   /** What the browser shows the source as. */
   String getName();

   /** Where the source is shown in the browser. */
   Region getRegion();
}
