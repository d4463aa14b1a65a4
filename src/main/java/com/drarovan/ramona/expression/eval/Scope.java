package com.drarovan.ramona.expression.eval;

import java.util.HashMap;
import java.util.Map;

/** Named values that expressions are evaluated with; a scope falls back to its parent for names it lacks. */
public class Scope
{
   private final Scope parent;
   private final Map<String, Object> values = new HashMap<>();

   public Scope()
   {
      this(null);
   }

   public Scope(final Scope parent)
   {
      this.parent = parent;
   }

   public void put(final String name, final Object value)
   {
      values.put(name, value);
   }

   public Object get(final String name)
   {
      if (values.containsKey(name))
         return values.get(name);
      return parent != null ? parent.get(name) : null;
   }

   public boolean contains(final String name)
   {
      return values.containsKey(name) || parent != null && parent.contains(name);
   }
}
