package com.drarovan.flt.document.core.master;

import java.util.List;

/** What a finished insertion (a paste or a drop into the document) reports: the objects it inserted. */
public interface InsertionResult {

   /** The objects that the insertion put into the document (copies, or the moved objects themselves). */
   List<Object> getInsertedObjects();
}
