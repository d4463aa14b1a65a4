package com.drarovan.ramona.core;

import java.util.Map;
import java.util.WeakHashMap;

/** Finds the view that shows a node of a document: views register the node they show while they are open. */
public final class DocumentLookup {

   private static final Map<Object, DocumentView> views = new WeakHashMap<>();

   private DocumentLookup() {
   }

   /** The view that shows the node or, failing that, the nearest of its ancestors; null when none is shown. */
   public static synchronized DocumentView findView(final Object node) {
      Object o = node;
      while (o != null) {
         final DocumentView view = views.get(o);
         if (view != null) {
            return view;
         }
         o = o instanceof MetadataHolder h ? h.getParent() : null;
      }
      return null;
   }
}
