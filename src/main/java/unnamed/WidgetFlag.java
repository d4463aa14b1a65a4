package unnamed;

import com.drarovan.ramona.core.ChangeEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * A boolean state of a widget (whether it is shown, whether it is enabled) as a value that a binding drives: it is
 * read and set through the widget, and its listeners hear each change as a {@link ChangeEvent} (old and new value).
 */
public final class WidgetFlag
{
   private final ChildWindow widget;
   private final String name;
   private final BooleanSupplier getter;
   private final Consumer<Boolean> setter;
   private final List<ValueListener3> listeners = new CopyOnWriteArrayList<>();

   WidgetFlag(final ChildWindow widget, final String name, final BooleanSupplier getter,
              final Consumer<Boolean> setter)
   {
      assert Assertions4.check(widget != null && name != null);
      this.widget = widget;
      this.name = name;
      this.getter = getter;
      this.setter = setter;
   }

   public ChildWindow getWidget()
   {
      return widget;
   }

   public String getName()
   {
      return name;
   }

   public boolean get()
   {
      return getter.getAsBoolean();
   }

   public boolean getBoolean()
   {
      return get();
   }

   /** Sets the state of the widget (its listeners hear of it when it changes). */
   public void set(final boolean value)
   {
      setter.accept(value);
   }

   public void setBoolean(final boolean value)
   {
      set(value);
   }

   public void addListener(final ValueListener3 listener)
   {
      assert Assertions4.check(listener != null);
      listeners.add(listener);
   }

   public void removeListener(final ValueListener3 listener)
   {
      listeners.remove(listener);
   }

   /** Tells the listeners that the state changed; the widget calls it. */
   void fireChanged(final boolean oldValue, final boolean newValue)
   {
      if (listeners.isEmpty())
         return;
      final ChangeEvent event = new ChangeEvent(widget, name, oldValue, newValue);
      for (final ValueListener3 listener : listeners)
         listener.eventOccurred(event);
   }

   @Override
   public String toString()
   {
      return name + "=" + get() + " of " + widget;
   }
}
