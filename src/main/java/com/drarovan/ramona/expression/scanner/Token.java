package com.drarovan.ramona.expression.scanner;

import java.util.Locale;

/**
 * A token of an expression's text: its value and where it starts. Subclasses name the kinds of tokens.
 */
public abstract class Token {

   protected Token(final Object value, final Location location) {
      this.value = value;
      this.location = location;
   }

   public Object getValue() {
      return value;
   }

   public Location getLocation() {
      return location;
   }

   /** A readable name of a token class: {@code IdentifierToken} gives "identifier". */
   public static String getTypeName(final Class<?> tokenClass) {
      String name = tokenClass.getSimpleName();
      if (name.endsWith("Token") && name.length() > "Token".length()) {
         name = name.substring(0, name.length() - "Token".length());
      }
      return name.replaceAll("(?<=[a-z0-9])(?=[A-Z])", " ").toLowerCase(Locale.ROOT);
   }

   @Override
   public String toString() {
      return getTypeName(getClass()) + " '" + value + "' at " + location;
   }

   private final Object value;
   private final Location location;
}
