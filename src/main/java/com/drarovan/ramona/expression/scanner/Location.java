package com.drarovan.ramona.expression.scanner;

/**
 * A position in the text of an expression (1-based line and column).
 */
public record Location(int line, int column) {

   @Override
   public String toString() {
      return line + ":" + column;
   }
}
