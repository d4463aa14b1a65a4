package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The actions of a model's behaviours: which commands (by number) an action (by number) runs on a model object.
 * Behaviours register their bindings; a command is found for an action on an object.
 */
public final class ActionRegistry
{
   /** One binding: on the target, the action runs the command. */
   public record Binding(Object target, int actionId, int commandId)
   {
   }

   /** Binds the action to the command on the target; an earlier binding of the same action there is replaced. */
   public synchronized void bind(final Object target, final int actionId, final int commandId)
   {
      final Map<Integer, Binding> actions = bindings.computeIfAbsent(target, t -> new LinkedHashMap<>());
      actions.put(actionId, new Binding(target, actionId, commandId));
   }

   public synchronized List<Binding> getBindings(final Object target)
   {
      final Map<Integer, Binding> actions = bindings.get(target);
      return actions == null ? List.of() : new ArrayList<>(actions.values());
   }

   private final Map<Object, Map<Integer, Binding>> bindings = new LinkedHashMap<>();
}
