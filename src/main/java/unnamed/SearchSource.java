package unnamed;

import java.util.List;

/** A source of library search results (a folder, a collection, a saved search) that the browser lists. */
public interface SearchSource
{
   /** What the browser shows the source as. */
   String getName();

   /** Where the source is shown in the browser. */
   Region getRegion();

   /** What the source finds, a line per item. */
   List<String> getItems();

   /** Adds a listener told (on any thread) when what the source finds changed. */
   void addListener(Runnable listener);

   void removeListener(Runnable listener);
}
