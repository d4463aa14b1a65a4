package unnamed;

import java.util.List;

/** The context an edit happens in: what is selected where the edit starts. */
public interface EditContext
{
   /** The selected objects, in selection order. */
   List getSelection();
}
