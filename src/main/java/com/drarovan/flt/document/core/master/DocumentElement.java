package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.Engine;

import unnamed.LookupContext;
import unnamed.NodeHandle;

/**
 * An element of the project document (the level of the model class hierarchy that {@link DocumentItemBase} extends):
 * a document object that finds the document it belongs to and the node that owns it.
 */
public abstract class DocumentElement extends LookupContext {

   protected DocumentElement() {
   }

   /**
    * The object of the type that this element belongs to: the document of its engine when it is one, else the nearest
    * of this element and its ancestors that is one; {@code null} when there is none.
    */
   public <T> T findAspect(final Class<T> type) {
      final Engine engine = getEngine();
      if (engine != null && type.isInstance(engine.getDocument())) {
         return type.cast(engine.getDocument());
      }
      final Object found = findParent(type);
      return found == null ? null : type.cast(found);
   }

   /** The node that owns this element: its parent when that is a node, else {@code null}. */
   public NodeHandle getNodeHandle() {
      return getParent() instanceof NodeHandle node ? node : null;
   }
}
