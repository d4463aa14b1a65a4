package com.drarovan.extension.settings;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * A setting that an extension (an importer or an exporter) offers the user before it runs: its name (the key of its
 * label) and its value, which the settings dialog shows and changes; listeners hear each change.
 */
public abstract class Setting<T>
{
   private final String name;
   private T value;
   private final List<Consumer<T>> listeners = new CopyOnWriteArrayList<>();

   protected Setting(final String name, final T initialValue)
   {
      this.name = Objects.requireNonNull(name);
      this.value = Objects.requireNonNull(initialValue);
   }

   public String getName()
   {
      return name;
   }

   public T getValue()
   {
      return value;
   }

   /** Sets the value (as the setting accepts it, see {@link #accept}) and tells the listeners if it changed. */
   public void setValue(final T newValue)
   {
      final T accepted = accept(Objects.requireNonNull(newValue));
      if (accepted.equals(value))
         return;
      value = accepted;
      for (final Consumer<T> listener : listeners)
         listener.accept(accepted);
   }

   /** The value the setting takes when asked to take the given one (a range setting keeps it within its range). */
   protected T accept(final T newValue)
   {
      return newValue;
   }

   @Override
   public String toString()
   {
      return name + "=" + value;
   }
}
