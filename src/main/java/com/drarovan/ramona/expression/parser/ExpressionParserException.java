package com.drarovan.ramona.expression.parser;

import java.text.MessageFormat;

/**
 * Thrown when the text of an expression cannot be parsed. The message is made from the arguments that the subclass
 * gives.
 */
public abstract class ExpressionParserException extends Exception {

   protected ExpressionParserException() {
   }

   protected abstract Object[] getMessageArguments();

   /** The message pattern ({@link MessageFormat}); by default the exception's kind followed by the arguments. */
   protected String getMessagePattern() {
      final Object[] arguments = getMessageArguments();
      final StringBuilder pattern = new StringBuilder(getClass().getSimpleName().replace("Exception", ""));
      for (int i = 0; i < arguments.length; ++i) {
         pattern.append(i == 0 ? ": " : ", ").append('{').append(i).append('}');
      }
      return pattern.toString();
   }

   @Override
   public String getMessage() {
      return MessageFormat.format(getMessagePattern().replace("'", "''"), getMessageArguments());
   }
}
