package com.drarovan.ramona.core;

import java.util.Objects;

/** An event that occurs while a project action runs: what happened and to which object. */
public final class HandlerEvent {
   private final String kind;
   private final Object source;

   public HandlerEvent(final String kind, final Object source) {
      this.kind = Objects.requireNonNull(kind);
      this.source = source;
   }

   @Override
   public String toString() {
      return kind + " " + source;
   }
}
