package unnamed;

/** A handle on a value that a view shows. */
public interface ValueHandle
{
   /** The text the value is shown as. */
   String getText();
}
