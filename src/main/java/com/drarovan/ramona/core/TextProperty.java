package com.drarovan.ramona.core;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

/** A text of a widget that can be read and set from outside (its tooltip, its label), say to follow a value. */
public final class TextProperty
{
   private final String name;
   private final Supplier<String> getter;
   private final Consumer<String> setter;

   public TextProperty(final String name, final Supplier<String> getter, final Consumer<String> setter)
   {
      this.name = Objects.requireNonNull(name);
      this.getter = Objects.requireNonNull(getter);
      this.setter = Objects.requireNonNull(setter);
   }

   public String getName()
   {
      return name;
   }

   public String get()
   {
      return getter.get();
   }

   public void set(final String text)
   {
      setter.accept(text);
   }
}
