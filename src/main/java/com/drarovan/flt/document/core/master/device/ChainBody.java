package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.List;

/** The body of a device chain: its groups ({@link AbstractFormat}s) of references to device values. */
public final class ChainBody {
   /** The groups of a chain body, in order. */
   public static final class Groups {
      private final List<AbstractFormat> groups = new ArrayList<>();

      public List<AbstractFormat> asList() {
         return new ArrayList<>(groups);
      }

      public void add(final AbstractFormat group) {
         groups.add(group);
      }

      public void remove(final AbstractFormat group) {
         groups.remove(group);
      }
   }

   private final Groups groups = new Groups();

   public Groups getGroups() {
      return groups;
   }
}
