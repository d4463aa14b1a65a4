package com.drarovan.ramona.core;

/**
 * The unit of a parameter's value (every {@link unnamed.ValueUnit} is one).
 */
public interface ValueUnit {

   /** The symbol written after a value of this unit. */
   String getSymbol();
}
