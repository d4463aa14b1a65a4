package unnamed;

import java.util.Objects;

/** The actions common to a kind of selection (cut, copy, delete, ...), working on the selection they were made for. */
public abstract class CommonActions {
   private final EventSelection selection;

   protected CommonActions(final EventSelection selection) {
      this.selection = Objects.requireNonNull(selection);
   }
}
