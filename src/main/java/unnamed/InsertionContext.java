package unnamed;

import com.drarovan.flt.document.core.master.device.GridInsertionTask;

/** What an insertion (a drop or a paste into a grid) works with: the content being inserted and the operations. */
public interface InsertionContext {
   /** The content being inserted (the dragged or pasted objects). */
   Object getSource();

   /** The operations that change the document. */
   GridInsertionTask.Operations getOperations();
}
