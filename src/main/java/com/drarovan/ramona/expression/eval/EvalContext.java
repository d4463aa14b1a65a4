package com.drarovan.ramona.expression.eval;

/**
 * The context that a widget's expressions are evaluated in: the names the widget defines (its model object, bindings)
 * in a scope that falls back to its parent's, and the locals of the evaluation (the id of the source whose metadata
 * the expressions read).
 */
public class EvalContext extends Scope
{
   private final Locals locals = new Locals();

   public EvalContext()
   {
      super();
   }

   public EvalContext(final Scope parent)
   {
      super(parent);
   }

   /** Defines the name in this context (as {@link #put(String, Object)} does). */
   public void define(final String name, final Object value)
   {
      put(name, value);
   }

   public Locals getLocals()
   {
      return locals;
   }

   /** The values of one evaluation that are not named in the scope. */
   public static final class Locals
   {
      private String sourceId;

      public void setSourceId(final String sourceId)
      {
         this.sourceId = sourceId;
      }
   }
}
