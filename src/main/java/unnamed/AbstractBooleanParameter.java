/*
 * Keeps a boolean value on a browser entry and tells registered listeners when it changes.
 * Listeners live in a static map from each instance to its own ChangeNotifier, so instances with
 * no listeners cost no storage. setValue and applyValue go through changeValue, which stores the
 * new value, runs the onValueChanged hook and then fires the notifier. dispose drops the
 * instance's map entry. Every type accessor returns the shared BooleanParameterType policy, and
 * every clone method goes through toCore.
 */
package unnamed;

import java.util.HashMap;

public abstract class AbstractBooleanParameter extends BrowserEntry implements ToggleEntry {
   /**
    * Shared by all instances and null until the first addListener call; holds an entry only for
    * instances that currently have at least one listener.
    */
   private static HashMap listenerMap;
   protected boolean value = false;

   protected AbstractBooleanParameter() {
   }

   /**
    * Sets the field directly, with no hook and no notification, so it is meant for construction
    * before any listener exists.
    */
   protected final void initValue(boolean value) {
      this.value = value;
   }

   @Override
   public void dispose() {
      assert Verify.check(!this.isDisposed());

      // Removing the entry keeps the static map from holding on to a disposed instance and its
      // listeners.
      if (listenerMap != null) {
         listenerMap.remove(this);
      }

      super.dispose();
   }

   public AudioFileClip toCore() {
      // The cast means duplication only works when the runtime object is an AudioFileClip; the
      // result of every clone override comes from here.
      return (AudioFileClip)com.drarovan.ramona.core.Cloner.get().duplicate((AudioFileClip)this);
   }

   public BooleanParameterType getDefaultPolicy() {
      return BooleanParameterType.INSTANCE;
   }

   public com.drarovan.ramona.core.PropertyRef getContext() {
      assert this.isLive();

      return new com.drarovan.ramona.core.PropertyRef(this, this.getDefaultPolicy().getValueProperty());
   }

   public boolean getValue() {
      assert this.isLive();

      return this.value;
   }

   public void setValue(boolean value) {
      assert this.isLive();

      this.applyValue(value);
   }

   /**
    * Equal values return at once, so repeated sets fire nothing; unlike setValue, this path
    * asserts nothing about liveness.
    */
   public final void applyValue(boolean value) {
      if (value != this.value) {
         this.changeValue(value);
      }
   }

   protected void changeValue(boolean value) {
      assert this.isLive();

      if (value != this.value) {
         // The old value is captured before the assignment so that both the hook and the listeners
         // receive it.
         boolean oldValue = this.value;
         this.value = value;
         // The subclass hook runs before any listener is told, so listeners see any state the hook
         // updates.
         this.onValueChanged(oldValue);
         if (listenerMap != null) {
            ChangeNotifier notifier = (ChangeNotifier)listenerMap.get(this);
            if (notifier != null) {
               notifier.fireValueChanged(this.getContext(), value, oldValue);
            }
         }
      }

   }

   protected void onValueChanged(boolean oldValue) {
      assert this.isLive();

   }

   public void addListener(ValueListener3 listener) {
      assert Verify.check(listener != null);

      assert this.isLive();

      assert Verify.check(!this.isDisposed());

      // The map is created lazily on first use.
      if (listenerMap == null) {
         listenerMap = new HashMap();
      }

      ChangeNotifier notifier = (ChangeNotifier)listenerMap.get(this);
      if (notifier == null) {
         notifier = new ChangeNotifier();
         listenerMap.put(this, notifier);
      }

      notifier.addListener(listener);
   }

   public void removeListener(ValueListener3 listener) {
      assert this.isLive();

      // The assertion expects that some listener was added earlier, but the null check below still
      // makes the call a no-op when assertions are off.
      assert Verify.check(listenerMap != null);

      if (listenerMap != null) {
         ChangeNotifier notifier = (ChangeNotifier)listenerMap.get(this);
         if (notifier != null) {
            notifier.removeListener(listener);
            // Once the last listener is gone, the entry is dropped, so that changeValue finds no
            // notifier.
            if (notifier.getListenerCount() == 0) {
               listenerMap.remove(this);
            }
         }
      }

   }

   @Override
   public ValueTypeInfo getTypeInfo() {
      return this.getDefaultPolicy();
   }

   @Override
   public com.drarovan.ramona.core.MetadataTarget cloneTarget() {
      return this.toCore();
   }

   @Override
   public EntryType getEntryType() {
      return this.getDefaultPolicy();
   }

   @Override
   public BrowserEntry cloneEntry() {
      return this.toCore();
   }

   @Override
   public ItemType getItemType() {
      return this.getDefaultPolicy();
   }

   @Override
   public ItemBase cloneItem() {
      return this.toCore();
   }

   @Override
   public ObjectType getObjectType() {
      return this.getDefaultPolicy();
   }

   @Override
   public TypedObject cloneTypedObject() {
      return this.toCore();
   }

   @Override
   public com.drarovan.ramona.core.MetadataHolder cloneHolder() {
      return this.toCore();
   }

   @Override
   public ResetType getResetType() {
      return this.getDefaultPolicy();
   }

   @Override
   public Object clone() {
      return this.toCore();
   }
}
