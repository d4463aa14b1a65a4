package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import com.drarovan.flt.document.core.iface.TrackContext;
import com.drarovan.flt.document.core.master.RefreshableModel;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * A binding of the program (a hardware control, a model view, an editor) to a target in the document: a track, a
 * clip slot, a sampler's or a wavetable's resource. A binding is acquired ({@link #tryAcquire()}) to hold its target;
 * what it holds then is an {@link Acquisition}. Two bindings are the same when they are of one class and bind the
 * same target ({@link #isSameAs(Binding)}), which is how {@link BindingRegistry} finds a binding again.
 * <p>
 * A binding keeps the values of its entries ({@link BindingEntry}); a change of one is recorded through
 * {@link #notifyChanged(BindingEntry, int)}. {@link #reset()} forgets them and starts the binding over.
 */
public abstract class Binding
{
   private final Map<BindingEntry, Integer> values = new LinkedHashMap<>();

   protected Binding()
   {
   }

   /** The kind of target the binding is for ("track", "slot", "sampler_resource", ...). */
   public abstract String getKind();

   /** The document object the binding is bound to. */
   public abstract MetadataTarget getTarget();

   /** Acquires the target: the acquisition that now holds it, or null when it cannot be held now. */
   public abstract Acquisition tryAcquire();

   /** Whether that binding (of the same class as this one) binds the same target. */
   protected boolean isSameAs(final Binding that)
   {
      return this.getTarget() == that.getTarget();
   }

   /** Whether the target is ready to be used (loaded, created). */
   public boolean isReady()
   {
      return this.getTarget() != null;
   }

   /** How far the binding's work has come. */
   public Phase getPhase()
   {
      return this.isReady() ? Phase.READY : Phase.PENDING;
   }

   /** The track context of the target: none by default. */
   public TrackContext getDocumentContext()
   {
      return null;
   }

   /** The object the binding belongs to (a model, a track, another binding): none by default. */
   public Object getParent()
   {
      return null;
   }

   /** The model that shows the binding's values, refreshed when they change: none by default. */
   public RefreshableModel getModelView()
   {
      return null;
   }

   /** Starts the binding: a hook for subclasses; called when the binding is started. */
   protected void onStart()
   {
      this.setUpBinding();
   }

   /** Starts the binding ({@link #onStart()}). */
   public final void start()
   {
      this.onStart();
   }

   /** Sets the binding up when it starts: a hook for subclasses. */
   protected void setUpBinding()
   {
   }

   /** Forgets the values of the entries, then lets subclasses reset ({@link #onReset()}). */
   public void reset()
   {
      this.values.clear();
      this.onReset();
   }

   /** Called by {@link #reset()} after the values were forgotten. */
   protected void onReset()
   {
   }

   /** An entry of the binding changed its value to n. */
   public void notifyChanged(final BindingEntry entry, final int n)
   {
      this.record(entry, n);
   }

   /** An entry of the binding changed its value to n, quietly or not: the value is kept the same way. */
   protected void notifyChanged(final BindingEntry entry, final int n, final boolean quiet)
   {
      this.record(entry, n);
   }

   private void record(final BindingEntry entry, final int n)
   {
      assert AssertUtil.check(entry != null);
      this.values.put(entry, n);
   }

   /** The last value that the entry reported, or the fallback when it reported none. */
   public int getValue(final BindingEntry entry, final int fallback)
   {
      final Integer value = this.values.get(entry);
      return value != null ? value : fallback;
   }

   @Override
   public final boolean equals(final Object o)
   {
      if (o == this)
         return true;

      return o != null && o.getClass() == this.getClass() && this.isSameAs((Binding) o);
   }

   @Override
   public final int hashCode()
   {
      final Object target = this.getTarget();
      return this.getClass().hashCode() * 31 + (target != null ? System.identityHashCode(target) : 0);
   }

   @Override
   public String toString()
   {
      return this.getKind() + " binding of " + this.getTarget();
   }
}
