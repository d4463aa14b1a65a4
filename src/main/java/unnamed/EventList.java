/*
 * Holds a content type together with a read-only snapshot of a list of events; the constructor
 * copies the list, so later changes to the caller's list do not show here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Events of one kind of content (the selected events of an editor), in order. */
public final class EventList
{
   public EventList( final ContentType contentType, final List<?> events )
   {
      assert Checks.check( contentType != null && events != null );
      this.contentType = contentType;
      this.events = Collections.unmodifiableList( new ArrayList<Object>( events ) );
   }

   public ContentType getContentType()
   {
      return contentType;
   }

   public int size()
   {
      return events.size();
   }

   public Object get( final int index )
   {
      // Throws IndexOutOfBoundsException for an index outside 0 to size() - 1.
      return events.get( index );
   }

   private final ContentType contentType;
   private final List<Object> events;
}
