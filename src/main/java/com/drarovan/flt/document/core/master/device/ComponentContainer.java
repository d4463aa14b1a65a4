package com.drarovan.flt.document.core.master.device;

import java.util.List;

import com.drarovan.flt.document.core.iface.NamedComponent;

/** The contents of a device: its components (parameters, chains, ...), found by their names. */
public interface ComponentContainer {

   /** The components, in order. */
   List getComponents();

   /** The component with the name, or {@code null}. */
   default NamedComponent findComponent(final String name) {
      for (final Object component : getComponents()) {
         if (component instanceof final NamedComponent named && name.equals(named.getName())) {
            return named;
         }
      }
      return null;
   }
}
