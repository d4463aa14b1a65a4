package unnamed;

import java.util.List;

/**
 * The tags known for a kind of file (offered as the user types tags in a save dialog).
 */
public interface TagProvider
{
   /** The known tags, in the order they are offered. */
   List<String> getTags();
}
