package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The results of several children together, in the order of the children.
 */
public class CombinedResult implements Result {

   public CombinedResult(final Result first, final Result second) {
      assert Checks.check(first != null && second != null);
      parts.add(first);
      parts.add(second);
   }

   public void add(final ResultPart part) {
      assert Checks.check(part != null);
      parts.add(part);
   }

   public List<Result> getParts() {
      return Collections.unmodifiableList(parts);
   }

   @Override
   public String toString() {
      return "CombinedResult" + parts;
   }

   private final List<Result> parts = new ArrayList<>();
}
