package com.drarovan.flt.document.core.master.device;

import java.util.List;
import java.util.function.Consumer;

import unnamed.LookupContext;

/**
 * What hosts the components of one component network (the contents of a device, of a nested patch): its input
 * components, its output components, and the others; its channels; the scope it is scheduled in.
 */
public interface ComponentHost {

   /** The nearest object of the given type that the host is in (or the host itself), or {@code null}. */
   Object lookup(Class<?> type);

   /** The components that bring signals into the network, in order. */
   List<LookupContext> getInputComponents();

   /** The components that take signals out of the network, in order. */
   List<LookupContext> getOutputComponents();

   /** Hands every component of the network to the consumer. */
   void forEachComponent(Consumer<LookupContext> consumer);

   /** Whether the component's inputs are connected by the network (rather than by its own parent). */
   boolean isConnectable(LookupContext component);

   /** The channel (an input of the network) with the index. */
   LookupContext getChannel(int index);

   ComponentScope getScope();
}
