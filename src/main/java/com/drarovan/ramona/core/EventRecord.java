package com.drarovan.ramona.core;

/**
 * An event as a selection holds it within a scope (the object whose events are edited there): the same event in two
 * scopes is selected apart. Two records are equal when they are of the same event (this very object) in equal scopes.
 */
public final class EventRecord implements SelectionItem
{
   private final Object event;
   private final Object scope;

   public EventRecord(final Object event, final Object scope)
   {
      assert event != null;
      this.event = event;
      this.scope = scope;
   }

   @Override
   public boolean equals(final Object o)
   {
      return o instanceof final EventRecord other && other.event == event
         && java.util.Objects.equals(other.scope, scope);
   }

   @Override
   public int hashCode()
   {
      return System.identityHashCode(event) * 31 + java.util.Objects.hashCode(scope);
   }

   @Override
   public String toString()
   {
      return "EventRecord[" + event + " in " + scope + "]";
   }
}
