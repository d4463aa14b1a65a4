package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * A value that a widget shows (a slider's number, a button's colour), which can be bound to a source: the widget
 * reads it and writes it, and its listeners hear each change.
 */
public final class WidgetValue
{
   private final ChildWindow widget;
   private final String name;
   private final Supplier<Object> getter;
   private final Consumer<Object> setter;
   private final List<ValueListener3<Object>> listeners = new CopyOnWriteArrayList<>();

   public WidgetValue(final ChildWindow widget, final String name, final Supplier<Object> getter,
                      final Consumer<Object> setter)
   {
      this.widget = java.util.Objects.requireNonNull(widget);
      this.name = java.util.Objects.requireNonNull(name);
      this.getter = java.util.Objects.requireNonNull(getter);
      this.setter = java.util.Objects.requireNonNull(setter);
   }

   public String getName()
   {
      return name;
   }

   public Object get()
   {
      return getter.get();
   }

   /** Sets the value in the widget (when it differs) and tells the listeners. */
   public void set(final Object value)
   {
      final Object old = get();
      if (java.util.Objects.equals(old, value))
         return;
      setter.accept(value);
      changed(old);
   }

   /** Tells the listeners that the widget changed the value itself, from the old value. */
   public void changed(final Object old)
   {
      final ValueChangedEvent event = new ValueChangedEvent(this, old, get());
      for (final ValueListener3<Object> listener : listeners)
         listener.eventOccurred(event);
   }

   public void addListener(final ValueListener3<Object> listener)
   {
      listeners.add(listener);
   }

   public void removeListener(final ValueListener3<Object> listener)
   {
      listeners.remove(listener);
   }
}
