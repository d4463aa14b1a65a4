/*
 * Builds the port links once at construction, then hands them out by index or as a read-only list.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The input ports of a component, in port order. */
public class InputPorts {
   private final List<PortLink> links = new ArrayList<>();

   public InputPorts(final int count) {
      for (int i = 0; i < count; i++) {
         // Each link gets its position as its index; a count of zero or less leaves no ports.
         links.add(new PortLink(i));
      }
   }

   public PortLink get(final int index) {
      return links.get(index);
   }

   public List<PortLink> getAll() {
      return Collections.unmodifiableList(links);
   }

   public int size() {
      return links.size();
   }
}
