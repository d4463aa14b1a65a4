package unnamed;

import java.util.ArrayList;
import java.util.Collections;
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

   /** The document the edit changes. */
   public EventSink getDocument()
   {
      return document;
   }

   /** The selected objects, in selection order. */
   public List getSelection()
   {
      return Collections.unmodifiableList(selection);
   }

   /** Sets what is selected where the edit starts (in selection order). */
   public void setSelection(final List items)
   {
      assert Checks.check(items != null);
      selection.clear();
      selection.addAll(items);
   }

   private final EventSink document;
   private final List<Object> selection = new ArrayList<>();
}
