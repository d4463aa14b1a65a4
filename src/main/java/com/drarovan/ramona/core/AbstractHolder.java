package com.drarovan.ramona.core;

import unnamed.ProjectItemMarker;

/**
 * A fixed number of values that belong to a project item.
 */
public abstract class AbstractHolder {

   protected AbstractHolder(final ProjectItemMarker item) {
      this.item = item;
   }

   public ProjectItemMarker getItem() {
      return item;
   }

   public abstract int getCount();

   public abstract Object getValueAt(int index);

   public Object[] toArray() {
      final Object[] result = new Object[getCount()];
      for (int i = 0; i < result.length; ++i) {
         result[i] = getValueAt(i);
      }
      return result;
   }

   private final ProjectItemMarker item;
}
