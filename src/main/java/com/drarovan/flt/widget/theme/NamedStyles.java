package com.drarovan.flt.widget.theme;

import java.util.LinkedHashMap;
import java.util.Map;

/** The styles of one kind in a theme, by name, with the one used for names it does not have. */
public final class NamedStyles<T>
{
   private final T defaultStyle;
   private final Map<String, T> styles = new LinkedHashMap<>();

   public NamedStyles(final T defaultStyle)
   {
      this.defaultStyle = java.util.Objects.requireNonNull(defaultStyle);
   }

   public NamedStyles<T> with(final String name, final T style)
   {
      styles.put(java.util.Objects.requireNonNull(name), java.util.Objects.requireNonNull(style));
      return this;
   }

   /** The style of the name, or the default one. */
   public T get(final String name)
   {
      return styles.getOrDefault(name, defaultStyle);
   }

   public T getDefault()
   {
      return defaultStyle;
   }

   public boolean has(final String name)
   {
      return styles.containsKey(name);
   }
}
