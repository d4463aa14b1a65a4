package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An editor session that a binding opens on its target (a sampler's or a wavetable's resource, an export): open until
 * it is closed, named after what it makes, and attached to the target while open ({@link #getAttachment()}).
 * Listeners hear each change of its open state (the event's value: whether it is open now).
 */
public class Session implements Attachment
{
   private final Object target;
   private String name = "";
   private boolean open = true;
   private final List<ValueListener> listeners = new ArrayList<>();

   public Session(final Object target)
   {
      assert Checks.checkArgument(target != null);
      this.target = target;
   }

   @Override
   public Object getTarget()
   {
      return target;
   }

   @Override
   public String getName()
   {
      return name;
   }

   public void setName(final String name)
   {
      this.name = name == null ? "" : name;
   }

   public boolean isOpen()
   {
      return open;
   }

   /** The attachment of the session while it is open, else null. */
   public Attachment getAttachment()
   {
      return open ? this : null;
   }

   /** Closes the session; its listeners hear it. */
   @SuppressWarnings("unchecked")
   public void close()
   {
      if (!open)
         return;
      open = false;
      final ValueContext event = new ValueContext(this, "open", Boolean.TRUE, Boolean.FALSE);
      for (final ValueListener listener : new ArrayList<>(listeners))
         listener.eventOccurred(event);
   }

   public void addListener(final ValueListener listener)
   {
      listeners.add(listener);
   }

   public void removeListener(final ValueListener listener)
   {
      listeners.remove(listener);
   }

   @Override
   public String toString()
   {
      return "session " + name + " of " + target + (open ? "" : " (closed)");
   }
}
