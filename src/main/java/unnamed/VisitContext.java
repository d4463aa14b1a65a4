package unnamed;

/**
 * What a walk over automation sections (see {@link Automatable2#visit}) carries from one section to the next.
 */
public interface VisitContext
{
   /** A point of the visited part (in the clip). */
   void visitEvent(AutomationEvent event, Clip clip);
}
