package com.drarovan.ramona.core;

import unnamed.ParameterDescriptor;
import unnamed.ValueListener3;

/**
 * A handle on one member of one object, as the track and value objects hand their members out (a mute flag, a name,
 * an integer value): its owner and descriptor, its value, and listeners on it. Every {@link AbstractElement} is one.
 */
public interface Parameter {

   ManagedObject getOwner();

   ParameterDescriptor getParameterDescriptor();

   Object getValue();

   void setValue(Object value);

   void addListener(ValueListener3 listener);

   void removeListener(ValueListener3 listener);
}
