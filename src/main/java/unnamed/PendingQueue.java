package unnamed;

/** An element that may buffer edits (typed text, a pending value) and applies them when flushed. */
public interface PendingQueue
{
   /** Applies what is buffered; an element that buffers nothing has nothing to apply. */
   default void flush()
   {
   }
}
