package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The context an edit happens in: the document it edits, and what is selected where the edit starts (an edit that
 * spans two documents, such as a move of clips between projects, has a context for each).
 */
public class EditContext
{
   public EditContext(final EventSink document)
   {
      assert Checks.check(document != null);
      this.document = document;
   }

   private final EventSink document;
   private final List<Object> selection = new ArrayList<>();
}
