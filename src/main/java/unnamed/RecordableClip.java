package unnamed;

/**
 * A clip whose automation can be recorded into: the parameter whose points are written.
 */
public interface RecordableClip extends RegularClip
{
   /** The parameter whose automation the clip holds. */
   AbstractAutomatableParameter getParameter();
}
