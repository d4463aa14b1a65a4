package unnamed;

import java.util.List;

import com.drarovan.ramona.core.BaseEvent;

/**
 * What an event edit needs to know of the events it edits: the event behind each selected node, where it starts,
 * where a shift puts it, whether it is locked, and how to name the events in the edit's title.
 */
public interface Adjuster
{
   /** The event that the selected node stands for. */
   InsertEvent getEvent(BaseEvent node);

   /** Where the event starts. */
   double startOf(InsertEvent event);

   /** The start that the node's event gets for the value (its original start plus the edit's amount). */
   double shift(BaseEvent node, double value);

   boolean isLocked(InsertEvent event);

   /** The events as the title of the edit names them ("3 Notes", "Automation Point"). */
   String describe(List events);
}
