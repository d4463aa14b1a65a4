/*
 * Holds a double value and a boolean enabled flag for an object that has a parent and settings,
 * and notifies listeners when either changes. A value change passes from setValue through
 * applyValue and commitValue to updateValue, and an enabled change from setEnabled through
 * updateEnabled and commitEnabled to applyEnabled. The final step in each chain records the
 * change, stores the new value, calls an overridable hook with the old value, and fires this
 * instance's notifier. Listeners live in two static maps keyed by instance, created on first
 * registration and cleared of an instance on dispose or when its last listener is removed.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Checks;
import com.drarovan.ramona.core.BooleanReference;
import com.drarovan.ramona.core.DoubleReference;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import java.util.HashMap;

public abstract class ValueBase extends InsertEvent implements SwitchableValue {
   /**
    * Static map from each instance to its ChangeNotifier for value changes, shared by every
    * instance; null until any instance adds its first value listener.
    */
   private static HashMap valueListeners;
   protected double value = 0.0;
   /**
    * The same arrangement as valueListeners, but for changes of the enabled flag.
    */
   private static HashMap enabledListeners;

   protected boolean enabled = false;

   protected ValueBase() {
   }

   protected final void assignValue(double newValue) {
      this.value = newValue;
   }

   @Override
   public void dispose() {
      // Removes this instance's entries from both static maps before the superclass dispose, so
      // the shared maps stop holding its notifiers.
      assert Checks.check(!isDisposed());

      if (valueListeners != null) {
         valueListeners.remove(this);
      }

      if (enabledListeners != null) {
         enabledListeners.remove(this);
      }

      super.dispose();
   }

   public abstract ParentObject getParent();

   public ValueSettings getSettings() {
      // Throws unless a subclass overrides it; references, change recording and the context
      // accessors all go through here, so any of them fails without an override.
      throw new IllegalStateException();
   }

   @Override
   public DoubleReference getValueRef() {
      assert isAccessible();
      return new DoubleReference(this, this.getSettings().getValueParameter());
   }

   @Override
   public double getValue() {
      assert isAccessible();
      return this.value;
   }

   @Override
   public final void setValue(double newValue) {
      assert isAccessible();
      this.applyValue(newValue);
   }

   protected void applyValue(double newValue) {
      assert isAccessible();
      assert isAccessible();
      this.commitValue(newValue);
   }

   public final void commitValue(double newValue) {
      // An equal value returns at once, so setting the current value neither defers nor records
      // anything. The comparison uses !=, so a NaN value is never equal to itself and always
      // passes.
      if (newValue != this.value) {
         // While deferral is active the update runs later through the queue
         if (ChangeDeferral.active) {
            // The queued action calls updateValue, which compares again with whatever value is
            // current when it runs, so a change that has become equal by then is dropped.
            ChangeDeferral.defer(
               this,
               this.getSettings().getValueParameter(),
               () -> {
                  this.updateValue(newValue);
               }
            );
         } else {
            this.updateValue(newValue);
         }
      }
   }

   protected void updateValue(double newValue) {
      assert isAccessible();
      if (newValue != this.value) {
         // The change is recorded while the field still holds the old value; the hook then sees
         // the new field value with the old one as its argument.
         recordValueChange(this.getSettings().getValueParameter(), this, newValue);
         double oldValue = this.value;
         this.value = newValue;
         this.onValueChanged(oldValue);
         if (valueListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier)valueListeners.get(this);
            if (notifier != null) {
               // A fresh DoubleReference is built for each notification, and only listeners
               // registered on this instance are told.
               notifier.fireValueChanged(this.getValueRef(), newValue, oldValue);
            }
         }
      }
   }

   protected void onValueChanged(double oldValue) {
      assert isAccessible();
   }

   @Override
   public void addValueListener(ValueListener3 listener) {
      assert Checks.check(listener != null);

      assert isAccessible();

      assert Checks.check(!isDisposed());

      // Created on first registration; each instance then gets its own ChangeNotifier, so adding a
      // listener twice still uses one notifier.
      if (valueListeners == null) {
         valueListeners = new HashMap();
      }

      ChangeNotifier notifier = (ChangeNotifier)valueListeners.get(this);
      if (notifier == null) {
         notifier = new ChangeNotifier();
         valueListeners.put(this, notifier);
      }

      notifier.addListener(listener);
   }

   @Override
   public void removeValueListener(ValueListener3 listener) {
      assert isAccessible();

      // Asserts that some listener was ever added; with assertions disabled a call before any
      // registration does nothing.
      assert Checks.check(valueListeners != null);

      if (valueListeners != null) {
         ChangeNotifier notifier = (ChangeNotifier)valueListeners.get(this);
         if (notifier != null) {
            notifier.removeListener(listener);
            // An instance whose last listener has gone is removed from the map, and the null check
            // in updateValue then skips notifying it.
            if (notifier.getListenerCount() == 0) {
               valueListeners.remove(this);
            }
         }
      }
   }

   @Override
   public BooleanReference getEnabledRef() {
      assert isAccessible();
      return new BooleanReference(this, this.getSettings().getEnabledParameter());
   }

   @Override
   public boolean isEnabled() {
      assert isAccessible();
      return this.enabled;
   }

   public final void setEnabled(boolean newEnabled) {
      assert isAccessible();
      this.updateEnabled(newEnabled);
   }

   protected void updateEnabled(boolean newEnabled) {
      assert isAccessible();
      this.commitEnabled(newEnabled);
   }

   public final void commitEnabled(boolean newEnabled) {
      // Unlike commitValue, there is no deferral path, so an enabled change always applies at
      // once.
      if (newEnabled != this.enabled) {
         this.applyEnabled(newEnabled);
      }
   }

   protected void applyEnabled(boolean newEnabled) {
      assert isAccessible();
      if (newEnabled != this.enabled) {
         // Same order as updateValue: record first, then store, then the hook, then this
         // instance's listeners.
         recordEnabledChange(this.getSettings().getEnabledParameter(), this, newEnabled);
         boolean oldEnabled = this.enabled;
         this.enabled = newEnabled;
         this.onEnabledChanged(oldEnabled);
         if (enabledListeners != null) {
            ChangeNotifier notifier = (ChangeNotifier)enabledListeners.get(this);
            if (notifier != null) {
               notifier.fireValueChanged(this.getEnabledRef(), newEnabled, oldEnabled);
            }
         }
      }
   }

   protected void onEnabledChanged(boolean oldEnabled) {
      assert isAccessible();
   }

   @Override
   public void addEnabledListener(ValueListener3 listener) {
      assert Checks.check(listener != null);

      assert isAccessible();

      assert Checks.check(!isDisposed());

      if (enabledListeners == null) {
         enabledListeners = new HashMap();
      }

      ChangeNotifier notifier = (ChangeNotifier)enabledListeners.get(this);
      if (notifier == null) {
         notifier = new ChangeNotifier();
         enabledListeners.put(this, notifier);
      }

      notifier.addListener(listener);
   }

   @Override
   public void removeEnabledListener(ValueListener3 listener) {
      assert isAccessible();

      assert Checks.check(enabledListeners != null);

      // Mirrors removeValueListener, but on the enabled listener map.
      if (enabledListeners != null) {
         ChangeNotifier notifier = (ChangeNotifier)enabledListeners.get(this);
         if (notifier != null) {
            notifier.removeListener(listener);
            if (notifier.getListenerCount() == 0) {
               enabledListeners.remove(this);
            }
         }
      }
   }

   @Override
   public ContextAccess getSettingsBase() {
      return this.getSettings();
   }

   @Override
   public MetadataTarget getOwnerDevice() {
      // These accessors return the parent or the settings under different interface types, so each
      // of them depends on getParent or getSettings.
      return this.getParent();
   }

   @Override
   public ObjectContext getContext() {
      return this.getSettings();
   }

   @Override
   public InsertEvent getParentDevice() {
      return this.getParent();
   }

   @Override
   public SettingsNode getSettingsNode() {
      return this.getSettings();
   }

   @Override
   public OwnerNode getOwnerNode() {
      return this.getParent();
   }

   @Override
   public MetadataHolder getDeviceNode() {
      return this.getParent();
   }

   @Override
   public ContextAccessor getContextNode() {
      return this.getSettings();
   }

   @Override
   public Object clone() {
      return this.getParent();
   }
}
