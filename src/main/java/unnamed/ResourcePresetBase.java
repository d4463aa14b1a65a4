package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.ValueHolder;

/**
 * The class descriptor base of the presets of sampler resources (single sample, sliced sample): the settings of a
 * resource saved as a preset object. A subclass lists its members in {@link #addProperties(List)} and reads and writes
 * them through typed accessors by member id; ids it does not handle fall back to the accessors of this class, which
 * keep the value in the generic store of the object. {@link #getMemberValue} and {@link #setMemberValue} route the
 * member descriptors to the typed accessors, so the subclass's fields are what documents read and write.
 */
public abstract class ResourcePresetBase extends ContextAccess {

   /** The members of all resource presets, as their classes register them ({@link #registerProperties()}). */
   protected static final List properties = new ArrayList();

   protected ResourcePresetBase(final String name, final int id) {
      super(name, id);
   }

   /** The resource preset classes registered ({@link #registerWith(List)}). */
   public static final List REGISTRY = new java.util.concurrent.CopyOnWriteArrayList();

   /** Registers this class in the registry (once) and lists its members into {@link #properties}. */
   @SuppressWarnings("unchecked")
   public void registerWith(final List registry) {
      assert Checks.checkArgument(registry != null);
      if (!registry.contains(this)) {
         registry.add(this);
         registerProperties();
      }
   }

   /** Lists the members of the class into {@link #properties}. */
   public void registerProperties() {
      addProperties(properties);
   }

   @Override
   public void initProperties() {
      registerProperties();
   }

   /** Another name of {@link #registerProperties()} that generated classes override. */
   public void register() {
      registerProperties();
   }

   /** Drops what the class computed from its objects. */
   public void resetState() {
      reset();
   }

   /** The Java class of the preset objects ({@link #getStateClass()} unless overridden). */
   public Class getPresetClass() {
      return getStateClass();
   }

   /** Another name of {@link #getPresetClass()} that generated classes override. */
   public Class getStateClass() {
      return null;
   }

   @Override
   public Class getObjectClass() {
      return getPresetClass();
   }

   /** Whether the engine keeps a copy of the objects (not when the class has the option "not_engine"). */
   public boolean isEngineOwned() {
      return isEngine();
   }

   /** Another name of {@link #isEngineOwned()} that generated classes override. */
   public boolean isEngine() {
      return !Boolean.TRUE.equals(getAttribute("not_engine"));
   }

   /** The category of the class in the device browser ({@link #getGroupName()} unless overridden). */
   public String getCategoryName() {
      return getGroupName();
   }

   public void setOption(final String option, final boolean value) {
      setAttribute(option, value);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Member values by id, routed to the typed accessors

   @Override
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> type) {
      final Class<?> t = valueClass(memberId, type);
      if (t == double.class || t == Double.class) {
         return getDoubleValueBase(holderOf(target), memberId);
      }
      if (t == int.class || t == Integer.class) {
         return getIntValueBase(holderOf(target), memberId);
      }
      if (t == boolean.class || t == Boolean.class) {
         return getBooleanValueBase(holderOf(target), memberId);
      }
      if (ExternalReference.class.isAssignableFrom(t)) {
         return getLinkValueBase(holderOf(target), memberId);
      }
      if (MetadataHolder.class.isAssignableFrom(t)) {
         return getRefValueBase(holderOf(target), memberId);
      }
      return super.getMemberValue(target, memberId, type);
   }

   @Override
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> type,
                              final Object value) {
      final Class<?> t = valueClass(memberId, type);
      if ((t == double.class || t == Double.class) && value instanceof Number n) {
         applyDoubleValueBase(holderOf(target), memberId, n.doubleValue());
      } else if ((t == int.class || t == Integer.class) && value instanceof Number n) {
         storeIntValueBase(holderOf(target), memberId, n.intValue());
      } else if ((t == boolean.class || t == Boolean.class) && value instanceof Boolean b) {
         applyBooleanValueBase(holderOf(target), memberId, b);
      } else if (ExternalReference.class.isAssignableFrom(t)
         && (value == null || value instanceof ExternalReference)) {
         applyLinkValueBase(holderOf(target), memberId, (ExternalReference) value);
      } else if (MetadataHolder.class.isAssignableFrom(t) && (value == null || value instanceof MetadataHolder)) {
         storeRefValueBase(holderOf(target), memberId, (MetadataHolder) value);
      } else {
         super.setMemberValue(target, memberId, type, value);
      }
   }

   /** The class of the member's values: an enum member's are references to its items. */
   private Class<?> valueClass(final int memberId, final Class<?> type) {
      if (getMember(memberId) instanceof EnumParameter) {
         return ExternalReference.class;
      }
      return type == null ? Object.class : type;
   }

   private static ValueHolder holderOf(final MetadataTarget target) {
      assert Checks.check(target instanceof ValueHolder);
      return (ValueHolder) target;
   }

   private static MetadataTarget targetOf(final Object holder) {
      assert Checks.check(holder instanceof MetadataTarget);
      return (MetadataTarget) holder;
   }

   private Object stored(final Object holder, final int id) {
      return readStored(targetOf(holder), id);
   }

   private void assign(final Object holder, final int id, final Object value) {
      writeStored(targetOf(holder), id, value, false);
   }

   private void change(final Object holder, final int id, final Object value) {
      writeStored(targetOf(holder), id, value, true);
   }

   private void listen(final Object holder, final int id, final ValueListener3 listener) {
      addStoredListener(targetOf(holder), id, listener);
   }

   private void unlisten(final Object holder, final int id, final ValueListener3 listener) {
      removeStoredListener(targetOf(holder), id, listener);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // The fallbacks of the typed accessors: the generic store of the object. Under each kind of value: a plain
   // assignment, assignments that notify the member's listeners, a read, and adding / removing a listener.

   protected void setIntValueGeneric(final MetadataHolder holder, final int id, final int value) {
      assign(holder, id, value);
   }

   public int getIntValueGeneric(final MetadataHolder holder, final int id) {
      return stored(holder, id) instanceof Number n ? n.intValue() : 0;
   }

   protected void setIntValueBase(final ValueHolder holder, final int id, final int value) {
      assign(holder, id, value);
   }

   public int getIntValueBase(final ValueHolder holder, final int id) {
      return stored(holder, id) instanceof Number n ? n.intValue() : 0;
   }

   public void storeIntValueBase(final ValueHolder holder, final int id, final int value) {
      change(holder, id, value);
   }

   public void applyIntValueBase(final ValueHolder holder, final int id, final int value) {
      change(holder, id, value);
   }

   protected void writeDoubleValueBase(final ValueHolder holder, final int id, final double value) {
      assign(holder, id, value);
   }

   public double getDoubleValueBase(final ValueHolder holder, final int id) {
      return stored(holder, id) instanceof Number n ? n.doubleValue() : 0.0;
   }

   public void applyDoubleValueBase(final ValueHolder holder, final int id, final double value) {
      change(holder, id, value);
   }

   public void setDoubleValueBase(final ValueHolder holder, final int id, final double value) {
      change(holder, id, value);
   }

   protected void writeBooleanValueBase(final ValueHolder holder, final int id, final boolean value) {
      assign(holder, id, value);
   }

   public boolean getBooleanValueBase(final ValueHolder holder, final int id) {
      return Boolean.TRUE.equals(stored(holder, id));
   }

   public void applyBooleanValueBase(final ValueHolder holder, final int id, final boolean value) {
      change(holder, id, value);
   }

   public void setBooleanValueBase(final ValueHolder holder, final int id, final boolean value) {
      change(holder, id, value);
   }

   protected void storeLinkValueBase(final ValueHolder holder, final int id, final ExternalReference value) {
      assign(holder, id, value);
   }

   public ExternalReference getLinkValueBase(final ValueHolder holder, final int id) {
      return stored(holder, id) instanceof ExternalReference r ? r : null;
   }

   public void applyLinkValueBase(final ValueHolder holder, final int id, final ExternalReference value) {
      change(holder, id, value);
   }

   public void setLinkValueBase(final ValueHolder holder, final int id, final ExternalReference value) {
      change(holder, id, value);
   }

   protected void writeRefValueBase(final ValueHolder holder, final int id, final MetadataHolder value) {
      assign(holder, id, value);
   }

   public MetadataHolder getRefValueBase(final ValueHolder holder, final int id) {
      return stored(holder, id) instanceof MetadataHolder h ? h : null;
   }

   public void storeRefValueBase(final ValueHolder holder, final int id, final MetadataHolder value) {
      setReference(holder, id, value);
   }

   public void applyRefValueBase(final ValueHolder holder, final int id, final MetadataHolder value) {
      setReference(holder, id, value);
   }

   /** Sets a reference member and notifies; an owning reference makes the object the child of the holder. */
   private void setReference(final ValueHolder holder, final int id, final MetadataHolder value) {
      final MetadataHolder old = getRefValueBase(holder, id);
      final MemberDescriptor member = getMember(id);
      if (member instanceof Owner2 relation && relation.isOwning()) {
         if (old != null && old != value && old.getParent() == holder) {
            old.setParent(null, null);
         }
         if (value != null) {
            value.setParent((MetadataHolder) targetOf(holder), relation);
         }
      }
      change(holder, id, value);
   }

   // Under the names of the sliced sample presets: ints of objects, strings and their listeners of states, and list
   // elements placed with a flag (replace the element at the index, else insert).

   protected void applyIntToObject(final MetadataHolder object, final int id, final int value) {
      assign(object, id, value);
   }

   public int readIntFromObject(final MetadataHolder object, final int id) {
      return stored(object, id) instanceof Number n ? n.intValue() : 0;
   }

   protected void setStringOnState(final ComponentHost state, final int id, final String value) {
      assign(state, id, value);
   }

   public String readStringFromState(final ComponentHost state, final int id) {
      return stored(state, id) instanceof String text ? text : null;
   }

   public void writeStringToState(final ComponentHost state, final int id, final String value) {
      change(state, id, value);
   }

   public void applyStringToState(final ComponentHost state, final int id, final String value) {
      change(state, id, value);
   }

   public void writeValueToState(final ComponentHost state, final int id, final ValueListener listener) {
      listen(state, id, listener);
   }

   public void applyValueToState(final ComponentHost state, final int id, final ValueListener listener) {
      unlisten(state, id, listener);
   }

   protected void applyElementFlagToParameter(final MetadataTarget target, final int id, final MetadataHolder element,
                                              final int index, final boolean replace) {
      replaceStored(target, id, element, index, replace);
   }

   // Listeners

   public void storeBlobValueBase(final ValueHolder holder, final int id, final ValueListener3 listener) {
      listen(holder, id, listener);
   }

   public void applyBlobValueBase(final ValueHolder holder, final int id, final ValueListener3 listener) {
      unlisten(holder, id, listener);
   }

   public void setStringValueBase(final ValueHolder holder, final int id, final ValueListener3 listener) {
      listen(holder, id, listener);
   }

   public void setBlobValueBase(final ValueHolder holder, final int id, final ValueListener3 listener) {
      unlisten(holder, id, listener);
   }

   public void clearBlobValueBase(final ValueHolder holder, final int id, final ValueListener3 listener) {
      listen(holder, id, listener);
   }

   public void resetBlobValueBase(final ValueHolder holder, final int id, final ValueListener3 listener) {
      unlisten(holder, id, listener);
   }

   public void writeBlobValueBase(final ValueHolder holder, final int id, final ValueListener3 listener) {
      listen(holder, id, listener);
   }

   public void updateBlobValueBase(final ValueHolder holder, final int id, final ValueListener3 listener) {
      unlisten(holder, id, listener);
   }

   protected void writeObjectValueBase(final ValueHolder holder, final int id, final ValueListener3 listener) {
      listen(holder, id, listener);
   }

   protected void setObjectValueBase(final ValueHolder holder, final int id, final ValueListener3 listener) {
      unlisten(holder, id, listener);
   }
}
