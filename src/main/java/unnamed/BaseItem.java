/*
 * Holds three observable properties of an item, a name, an expanded flag and a value, and notifies
 * registered listeners when any of them changes. Each property follows the same path. A public
 * setter drops calls that would not change anything. A change method then stores the new value,
 * runs an overridable hook and fires the item's ChangeNotifier with a reference object, the new
 * value and the old one. Listeners live in static maps shared by all items and keyed by the item;
 * each map is created on first registration and pruned when an item's last listener is removed or
 * the item is disposed.
 */
package unnamed;

import com.drarovan.ramona.core.ExpandedReference;
import com.drarovan.ramona.core.InvariantFailedException;
import com.drarovan.ramona.core.ItemRegistry;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.NameReference;
import com.drarovan.ramona.core.ReferenceParameter;

import java.util.HashMap;

abstract public class BaseItem extends AbstractWidget2 implements Item
{
   /**
    * Shared by every item: maps each item to the ChangeNotifier holding its name listeners. It
    * stays null until the first addNameListener call, so every reader checks for null first.
    */
   private static HashMap nameListeners;
   protected String name = "";
   /**
    * Same scheme as nameListeners, for the expanded flag.
    */
   private static HashMap expandedListeners;
   protected boolean expanded = false;
   /**
    * Same scheme as nameListeners, for the value.
    */
   private static HashMap valueListeners;
   /**
    * Null until a value is set; the equality checks in setValue and changeValue treat null as a
    * distinct state.
    */
   protected ItemValue value;
   
   protected BaseItem()
   {
   }
   
   public void dispose()
   {
      assert Checks.check(!isDisposed());
      // Drops this item's entries from all three shared maps, so they hold no notifier for a
      // disposed item; the maps themselves stay in place even when empty.
      if (nameListeners != null)
      {
         nameListeners.remove(this);
      }
      if (expandedListeners != null)
      {
         expandedListeners.remove(this);
      }
      if (valueListeners != null)
      {
         valueListeners.remove(this);
      }
      super.dispose();
   }

   public ExpandableItem lookup()
   {
      // The cast requires the instance to be an ExpandableItem; the registry's answer is cast back
      // to that type.
      return (ExpandableItem) ItemRegistry.getInstance().find((ExpandableItem) this);
   }

   public ItemType getType()
   {
      return ItemType.ITEM;
   }

   public NameReference createNameRef()
   {
      assert isOnThread();
      // The key comes from getType(), so a subclass that overrides getType() produces references
      // keyed for its own type.
      return new NameReference(this,
         getType().getNameKey());
   }

   public String getName()
   {
      assert isOnThread();
      String result = name;
      return result;
   }

   public void rename(String name)
   {
      assert isOnThread();
      setName(name);
   }

   public final void setName(String name)
   {
      // A null name fails the assertion; with assertions disabled, the equals call below throws
      // NullPointerException instead.
      assert Checks.check(name != null);
      if (name.equals(this.name))
         return;
      fireNameChanged(name);
   }

   protected void fireNameChanged(String name)
   {
      assert isOnThread();
      assert name != null;
      // Checked again because subclasses can call this protected method directly, bypassing
      // setName.
      if (name.equals(this.name))
         return;
      String oldName = this.name;
      {
         // The field is updated before the hook and the listeners run, so getName() already
         // returns the new name to them, and the old name reaches them only as an argument.
         this.name = name;
         onNameChanged(oldName);
         if (nameListeners != null)
         {
            ChangeNotifier notifier = (ChangeNotifier) nameListeners.get(this);
            if (notifier != null)
            {
               notifier.fireValueChanged(createNameRef(),
                  name,
                  oldName);
            }
         }
      }
   }

   protected void onNameChanged(String oldValue)
   {
      assert isOnThread();
   }

   public void addNameListener(ValueListener3 listener)
   {
      assert Checks.check(listener != null);
      assert isOnThread();
      assert Checks.check(!isDisposed());
      if (nameListeners == null)
      {
         nameListeners = new HashMap();
      }
      // Each item gets at most one notifier per property; later listeners are added to the
      // existing one.
      ChangeNotifier notifier = (ChangeNotifier) nameListeners.get(this);
      if (notifier == null)
      {
         notifier = new ChangeNotifier();
         nameListeners.put(this,
            notifier);
      }
      notifier.addListener(listener);
   }

   public void removeNameListener(ValueListener3 listener)
   {
      assert isOnThread();
      // Removing when no listener was ever added fails the assertion; without assertions the call
      // does nothing, as it does when this item has no notifier.
      assert Checks.check(nameListeners != null);
      if (nameListeners != null)
      {
         ChangeNotifier notifier = (ChangeNotifier) nameListeners.get(this);
         if (notifier != null)
         {
            notifier.removeListener(listener);
            // Pruning the entry when the last listener goes keeps the shared map from holding
            // items that no longer have listeners.
            if (notifier.getListenerCount() == 0)
            {
               nameListeners.remove(this);
            }
         }
      }
   }

   public ExpandedReference createExpandedRef()
   {
      assert isOnThread();
      return new ExpandedReference(this,
         getType().getExpandedKey());
   }

   public boolean isExpanded()
   {
      assert isOnThread();
      boolean result = expanded;
      return result;
   }

   public void setExpanded(boolean expanded)
   {
      assert isOnThread();
      // When a property named "is_expanded" exists, the change goes through it, and if that
      // property is not settable the request is ignored; only when no such property exists is the
      // flag applied directly.
      Property p = findProperty("is_expanded");
      if (p != null)
      {
         if (p.isSettable())
         {
            p.setValue(expanded);
         }
      }
      else
      {
         applyExpanded(expanded);
      }
   }

   public final void applyExpanded(boolean expanded)
   {
      // applyExpanded is final, so this short-cut always runs first; subclasses customise
      // changeExpanded or onExpandedChanged instead.
      if (expanded == this.expanded)
         return;
      changeExpanded(expanded);
   }

   protected void changeExpanded(boolean expanded)
   {
      assert isOnThread();
      if (expanded != this.expanded)
      {
         boolean oldValue = this.expanded;
         {
            this.expanded = expanded;
            onExpandedChanged(oldValue);
            if (expandedListeners != null)
            {
               ChangeNotifier notifier = (ChangeNotifier) expandedListeners.get(this);
               if (notifier != null)
               {
                  notifier.fireValueChanged(createExpandedRef(),
                     expanded,
                     oldValue);
               }
            }
         }
      }
   }

   protected void onExpandedChanged(boolean oldValue)
   {
      assert isOnThread();
   }

   public void addExpandedListener(ValueListener3 listener)
   {
      assert Checks.check(listener != null);
      assert isOnThread();
      assert Checks.check(!isDisposed());
      if (expandedListeners == null)
      {
         expandedListeners = new HashMap();
      }
      ChangeNotifier notifier = (ChangeNotifier) expandedListeners.get(this);
      if (notifier == null)
      {
         notifier = new ChangeNotifier();
         expandedListeners.put(this,
            notifier);
      }
      notifier.addListener(listener);
   }

   public void removeExpandedListener(ValueListener3 listener)
   {
      assert isOnThread();
      assert Checks.check(expandedListeners != null);
      if (expandedListeners != null)
      {
         ChangeNotifier notifier = (ChangeNotifier) expandedListeners.get(this);
         if (notifier != null)
         {
            notifier.removeListener(listener);
            if (notifier.getListenerCount() == 0)
            {
               expandedListeners.remove(this);
            }
         }
      }
   }

   public ItemValue getValue()
   {
      assert isOnThread();
      ItemValue result = value;
      return result;
   }

   public void setValue(ValueBase value)
   {
      assert isOnThread();
      // Any argument other than null or an ItemValue fails the assertion, and without assertions
      // the cast below throws ClassCastException.
      assert Checks.check(value == null || value instanceof ItemValue);
      assert isOnThread();
      setValue((ItemValue) value);
   }

   public final void setValue(ItemValue value)
   {
      assert Checks.check(value == null || value instanceof ItemValue);
      assert isOnThread();
      // Returns when nothing changes: both null, or both non-null and equal. For example, null to
      // null and X to an equal X stop here, while null to X and X to null go on to changeValue.
      if (this.value == null && value == null || this.value != null && value != null && this.value.equals(value))
         return;
      changeValue(value);
   }

   protected void changeValue(ItemValue value)
   {
      assert value == null || value instanceof ItemValue;
      assert isOnThread();
      // With a STRONG reference the item owns its value: the new value is attached to this item
      // and tracked, and the replaced one is detached afterwards.
      boolean strong = getType().getReferenceInfo().getStrength() == ReferenceStrength.STRONG;
      // The same change test as setValue, written the other way round: old null and new non-null,
      // or old non-null and not equal to the new one, which also covers a null new value.
      if ((this.value == null && value != null || this.value != null && !this.value.equals(value)))
      {
         ItemValue oldValue = this.value;
         {
            this.value = value;
            // Attaching happens before the hook and the listeners run, so they see the new value
            // already bound to this item.
            if (value != null && strong)
            {
               value.attach(getType().getReferenceInfo(), this);
               trackValue(value);
            }
            onValueChanged(oldValue);
            if (valueListeners != null)
            {
               ChangeNotifier notifier = (ChangeNotifier) valueListeners.get(this);
               if (notifier != null)
               {
                  notifier.fireValueChanged(new ReferenceParameter(this,
                     getType().getReferenceInfo()),
                     value,
                     oldValue);
               }
            }
            // The old value is detached only after the listeners have been notified, so it is
            // still attached while they handle the change.
            if (oldValue != null && strong)
            {
               oldValue.attach((ReferenceInfo) null, (MetadataHolder) null);
            }
         }
      }
   }

   protected void onValueChanged(ItemValue oldValue)
   {
      assert isOnThread();
   }

   public void addValueListener(ValueListener3 listener)
   {
      assert Checks.check(listener != null);
      assert isOnThread();
      assert Checks.check(!isDisposed());
      if (valueListeners == null)
      {
         valueListeners = new HashMap();
      }
      ChangeNotifier notifier = (ChangeNotifier) valueListeners.get(this);
      if (notifier == null)
      {
         notifier = new ChangeNotifier();
         valueListeners.put(this,
            notifier);
      }
      notifier.addListener(listener);
   }

   public void removeValueListener(ValueListener3 listener)
   {
      assert Checks.check(listener != null);
      assert isOnThread();
      assert Checks.check(valueListeners != null);
      if (valueListeners != null)
      {
         ChangeNotifier notifier = (ChangeNotifier) valueListeners.get(this);
         if (notifier != null)
         {
            notifier.removeListener(listener);
            if (notifier.getListenerCount() == 0)
            {
               valueListeners.remove(this);
            }
         }
      }
   }

   public void validate() throws InvariantFailedException
   {
      super.validate();
   }

   /**
    * This and the following accessors each return one of two objects, the ItemType from getType()
    * or the registry entry from lookup(), so overriding either method changes all of them
    * together.
    */
   public ContextAccess getContextAccess()
   {
      return getType();
   }

   public MetadataTarget getMetadataTarget()
   {
      return lookup();
   }

   public ControlInfo getControlInfo()
   {
      return getType();
   }

   public AbstractWidget2 getWidget()
   {
      return lookup();
   }

   public SliderType getSliderType()
   {
      return getType();
   }

   public SliderBase getSlider()
   {
      return lookup();
   }

   public ModuleDescriptor getModuleDescriptor()
   {
      return getType();
   }

   public ChildWindow getChildWindow()
   {
      return lookup();
   }

   public ControlDescriptor getControlDescriptor()
   {
      return getType();
   }

   public ControlHandle getControlHandle()
   {
      return lookup();
   }

   public MetadataHolder getMetadataHolder()
   {
      return lookup();
   }

   public ContextAccessor getContextAccessor()
   {
      return getType();
   }

   public Object clone()
   {
      // No copy is made; the registry entry from lookup() is returned.
      return lookup();
   }
}
