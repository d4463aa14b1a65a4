package com.drarovan.ramona.protocol;

import unnamed.AtomDocument;
import unnamed.DocumentSchema;

/** The base protocol module ("ramona_protocol") that the protocol modules of a document build on. */
public final class Provides extends DocumentSchema {
   public static final String NAME = "ramona_protocol";

   private Provides() {
      super(NAME);
   }

   /** Adds the base protocol module to the document unless it has it. */
   public static void register(final AtomDocument document) {
      if (document.findModule(NAME) == null) {
         document.addModule(new Provides());
      }
   }
}
