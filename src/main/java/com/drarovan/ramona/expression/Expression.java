package com.drarovan.ramona.expression;

/**
 * A node of a parsed expression. A named expression is one that a name was given to ({@code name = expression}).
 */
public abstract class Expression {

   public void setNamed(final boolean named) {
      this.named = named;
   }

   private boolean named;
}
