package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The hints that an interaction (a drag, a drop) shows while it runs: which modifier keys change what it does, and
 * how ("Shift: don't snap").
 */
public class InteractionHintList
{
   /** One hint: the modifier keys and what they do. */
   public record Hint(MenuRole modifiers, String description)
   {
   }

   private final List<Hint> hints = new ArrayList<>();

   public void add(final MenuRole modifiers, final String description)
   {
      assert Checks.check(modifiers != null && description != null);
      hints.add(new Hint(modifiers, description));
   }

   public List<Hint> getHints()
   {
      return Collections.unmodifiableList(hints);
   }

   public int size()
   {
      return hints.size();
   }
}
