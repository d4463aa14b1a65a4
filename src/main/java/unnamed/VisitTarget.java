package unnamed;

import java.util.function.Predicate;

/** Something that holds opened files, which a file visitor can look through. */
public interface VisitTarget
{
   /** The first opened item that the matcher accepts, or null. */
   Object find(Predicate<Object> matcher);
}
