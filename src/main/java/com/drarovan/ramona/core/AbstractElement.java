package com.drarovan.ramona.core;

import unnamed.ContextAccessor;
import unnamed.ParameterDescriptor;
import unnamed.TaskContext;
import unnamed.ValueListener3;

/**
 * A handle on one member of one object (the object and the member's descriptor): reads and writes the member's value
 * and observes it.
 */
public abstract class AbstractElement implements Parameter {

   public abstract ManagedObject getOwner();

   public abstract boolean isActive();

   public abstract Engine getEngine();

   public abstract TaskContext getTaskContext();

   public abstract ParameterDescriptor getParameterDescriptor();

   public abstract ContextAccessor getContextAccessor();

   public abstract Object getValue();

   public abstract void setValue(Object value);

   public boolean isObservable() {
      return getParameterDescriptor().isObservable();
   }

   public boolean isSettable() {
      return getParameterDescriptor().isSettable();
   }

   public void addListener(final ValueListener3 listener) {
      assert isObservable();
      getParameterDescriptor().addListener(getOwner(), listener);
   }

   public void removeListener(final ValueListener3 listener) {
      assert isObservable();
      getParameterDescriptor().removeListener(getOwner(), listener);
   }
}
