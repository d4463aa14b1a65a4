package com.drarovan.ramona.core;

import unnamed.ProjectItemMarker;

/**
 * A fixed number of values that belong to a project item.
 */
public abstract class AbstractHolder {

   protected AbstractHolder(final ProjectItemMarker item) {
      this.item = item;
   }

   public abstract int getCount();

   public abstract Object getValueAt(int index);

   private final ProjectItemMarker item;
}
