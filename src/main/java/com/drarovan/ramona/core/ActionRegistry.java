package com.drarovan.ramona.core;

import java.util.LinkedHashMap;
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

   private final Map<Object, Map<Integer, Binding>> bindings = new LinkedHashMap<>();
}
