package com.drarovan.ramona.core;

import unnamed.FileItemParameter;

/**
 * A binding to the object that a reference member of a widget holds (a mixer section's send group): a
 * {@link ReferenceParameter} on the widget, as a {@link Binding}.
 */
public class ObjectBinding extends ReferenceParameter implements Binding {

   public ObjectBinding(final ManagedObject owner, final FileItemParameter reference) {
      super(owner, reference);
   }
}
