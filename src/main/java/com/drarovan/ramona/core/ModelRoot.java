package com.drarovan.ramona.core;

import unnamed.EventSink;

/** The root object of a model hierarchy; a document's root knows the document's undo history. */
public interface ModelRoot {

   /** The undo history of the document this hierarchy belongs to, or null when it keeps none. */
   default EventSink getUndoHistory() {
      return null;
   }
}
