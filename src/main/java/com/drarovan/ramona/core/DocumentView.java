package com.drarovan.ramona.core;

/** A view (an editor) that shows a node of a document. */
public interface DocumentView {

   /** The node the view shows. */
   Object getShownNode();
}
