package com.drarovan.ramona.core;

import java.util.Locale;

/** Which attributes {@link ObjectDumper#dump} writes of each object. */
public enum DumpMode {
   /** No attributes. */
   NONE,
   /** Only the attributes that differ from their default value. */
   CHANGED,
   /** All attributes. */
   ALL;

   /**
    * The mode named {@code none}, {@code changed} or {@code all} (case ignored); null gives {@link #CHANGED}.
    *
    * @throws IllegalArgumentException for any other name
    */
   public static DumpMode parse(final String name) {
      if (name == null) {
         return CHANGED;
      }
      return switch (name.trim().toLowerCase(Locale.ROOT)) {
         case "none" -> NONE;
         case "changed" -> CHANGED;
         case "all" -> ALL;
         default -> throw new IllegalArgumentException("values=" + name + " - it is changed, all or none");
      };
   }
}
