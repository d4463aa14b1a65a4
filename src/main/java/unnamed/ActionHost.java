package unnamed;

/** Where actions are carried out: it says whether they run at once or asynchronously, and keeps the undoable ones. */
public interface ActionHost
{
   /** Whether actions run asynchronously (their work ends later, through the engine) rather than at once. */
   boolean isAsync();

   /** Takes note of an action that is done and can be undone (transient actions are not noted). */
   void actionDone(AsyncAction action);
}
