package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import unnamed.AtomDocument;
import unnamed.Checks;

/**
 * Which members of a document's model classes the controls bind to: each binding names a class id and a member
 * id, per document (schema set). A control registers its bindings when it is set up for a document.
 */
public class ControlRegistry {

   /** One bound member: the class that declares it and its id. */
   public record ControlBinding(int classId, int memberId) {
   }

   private final Map<AtomDocument, List<ControlBinding>> bindings = new IdentityHashMap<>();

   public void addBinding(final AtomDocument document, final int classId, final int memberId) {
      assert Checks.check(document != null);
      assert Checks.check(classId > 0 && memberId > 0);
      final List<ControlBinding> list = bindings.computeIfAbsent(document, d -> new ArrayList<>());
      final ControlBinding binding = new ControlBinding(classId, memberId);
      if (!list.contains(binding)) {
         list.add(binding);
      }
   }

   public void clear(final AtomDocument document) {
      bindings.remove(document);
   }
}
