package com.drarovan.ramona.core;

import unnamed.AtomDocument;

/**
 * Another name for {@link ControlRegistry}: which members (by class id and member id) the devices of a document use.
 */
public class TypeTable extends ControlRegistry {

   public void addEntry(final AtomDocument document, final int classId, final int memberId) {
      addBinding(document, classId, memberId);
   }
}
