/*
 * Routes the model's generic member accessors (reads, writes, stores, listeners, lists, events,
 * actions) to accessors typed on the kind of object and the value type, so generated resource
 * classes can override the typed ones per member id. Reads and listener calls choose by the
 * member's declared class, and writes by the declared class or by the value's own class. Any case
 * that no branch matches goes to ContextAccess. Most typed accessors end in the stored-value
 * helpers: writeStored with true for set and update, with false for write, plus the stored
 * listener, event, action and list helpers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.ramona.core.DataObject;
import com.drarovan.ramona.core.EnumValue;
import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;
import com.drarovan.ramona.core.StructuredObject;

/**
 * The class descriptor base of resources whose generated classes read and write their fields through accessors typed
 * on the object ({@link ResourceObject}, {@link DataObject}, {@link StructuredObject}). The member descriptors reach
 * the typed accessors by the member's value type; ids a class does not handle fall back to the generic store.
 * The {@code set...} accessors record an edit, {@code update...} only notify, {@code write...} only store.
 */
public abstract class ResourceClassDescriptor extends ContextAccess {

   /** The fields collected by {@link #registerFields()}. */
   protected static final List ALL_FIELDS = new ArrayList();

   protected ResourceClassDescriptor(final String name, final int id) {
      super(name, id);
   }

   /** Collects the fields of the class (generated classes collect into {@link #ALL_FIELDS}). */
   public void registerFields() {
      // ALL_FIELDS is static, so every descriptor of every subclass passes this same shared list
      // to collectFields.
      collectFields(ALL_FIELDS);
   }

   /** The library domain of resources of the class. */
   public String getDomain() {
      // A fixed domain for every resource descriptor that does not override it.
      return "resource";
   }

   // ---------------------------------------------------------------------------------------------------------------
   // The member descriptors' entry points, handed to the typed accessors by value type

   @Override
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> type) {
      // Branches run in order, and each needs both the declared type and the target kind to match.
      // A double member on a target that is not a ResourceObject skips every branch here and is
      // read by ContextAccess.
      if (type == double.class && target instanceof ResourceObject r) {
         return getDouble(r, memberId);
      }
      if (type == boolean.class && target instanceof ResourceObject r) {
         return getBoolean(r, memberId);
      }
      // Int reads need a DataObject, while setMemberValue and addMemberListener need a
      // StructuredObject for int members.
      if (type == int.class && target instanceof DataObject d) {
         return getInt(d, memberId);
      }
      if (target instanceof StructuredObject s) {
         if (type == String.class) {
            return getString(s, memberId);
         }
         // ExternalReference members are also read through getEnum, which casts the stored value,
         // so that value must be an EnumValue.
         if (type == ExternalReference.class || type == EnumValue.class) {
            return getEnum(s, memberId);
         }
      }
      // Any other type, such as a List or MetadataHolder member, or a type whose target kind did
      // not match, is read generically.
      return super.getMemberValue(target, memberId, type);
   }

   @Override
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> type, final Object value) {
      if (type == double.class && target instanceof ResourceObject r) {
         // Any Number is accepted and converted: an Integer 3 is stored as 3.0. A null value
         // throws NullPointerException.
         setDouble(r, memberId, ((Number) value).doubleValue());
      } else if (type == boolean.class && target instanceof ResourceObject r) {
         // Unboxing throws NullPointerException for a null value, and a value that is not a
         // Boolean throws ClassCastException.
         setBoolean(r, memberId, (Boolean) value);
      } else if (type == int.class && target instanceof StructuredObject s) {
         // intValue truncates, so a Double 2.7 is stored as 2.
         setInt(s, memberId, ((Number) value).intValue());
      } else if (type == String.class && target instanceof StructuredObject s) {
         setString(s, memberId, (String) value);
      } else if (value instanceof EnumValue e && target instanceof StructuredObject s) {
         // This branch is chosen by the value's class, not the declared type, so it takes an
         // EnumValue for any type the branches above did not claim, ExternalReference included.
         setEnum(s, memberId, e);
      } else {
         // A null value matches none of the instanceof tests above and ends up here.
         super.setMemberValue(target, memberId, type, value);
      }
   }

   @Override
   public void assignMemberValue(final MetadataTarget target, final int memberId, final Object value) {
      // Dispatch here looks only at the value's runtime class and takes the store-only write path.
      // An Integer 5 for a double member on a DataObject goes to writeInt, not writeDouble,
      // because Integer is not Double.
      if (value instanceof Double d && target instanceof ResourceObject r) {
         writeDouble(r, memberId, d);
      } else if (value instanceof Boolean b && target instanceof ResourceObject r) {
         writeBoolean(r, memberId, b);
      } else if (value instanceof Integer i && target instanceof DataObject d) {
         writeInt(d, memberId, i);
      } else if (value instanceof String s && target instanceof StructuredObject o) {
         writeString(o, memberId, s);
      } else if (value instanceof EnumValue e && target instanceof StructuredObject o) {
         writeEnum(o, memberId, e);
      } else if (value instanceof List l && target instanceof StructuredObject o) {
         // A List value is handed whole to assignStoredList.
         writeList(o, memberId, l);
      } else {
         // Null values and any other class, such as a MetadataHolder reference, are stored
         // generically.
         super.assignMemberValue(target, memberId, value);
      }
   }

   @Override
   public void addMemberListener(final MetadataTarget target, final int memberId, final ValueListener3 listener) {
      final Class<?> type = valueClassOf(memberId);
      // A listener that is only a ValueListener3 and not a ValueListener cannot go to the typed
      // adders, so it is registered generically.
      if (listener instanceof ValueListener l && type != null) {
         if (type == double.class && target instanceof ResourceObject r) {
            addDoubleListener(r, memberId, l);
            return;
         }
         if (type == boolean.class && target instanceof ResourceObject r) {
            addBooleanListener(r, memberId, l);
            return;
         }
         if (target instanceof StructuredObject s) {
            if (type == int.class) {
               addIntListener(s, memberId, l);
               return;
            }
            if (type == String.class) {
               addStringListener(s, memberId, l);
               return;
            }
            // Only ExternalReference-typed members take the enum adder. A member declared as
            // EnumValue falls through to super here, whereas getMemberValue reads both types
            // through getEnum.
            if (type == ExternalReference.class) {
               addEnumListener(s, memberId, l);
               return;
            }
         }
      }
      super.addMemberListener(target, memberId, listener);
   }

   @Override
   public void removeMemberListener(final MetadataTarget target, final int memberId, final ValueListener3 listener) {
      // Mirrors addMemberListener branch for branch, so a listener is removed through the same
      // typed accessor that added it. A subclass that overrides one method of an add/remove pair
      // should override the other as well.
      final Class<?> type = valueClassOf(memberId);
      if (listener instanceof ValueListener l && type != null) {
         if (type == double.class && target instanceof ResourceObject r) {
            removeDoubleListener(r, memberId, l);
            return;
         }
         if (type == boolean.class && target instanceof ResourceObject r) {
            removeBooleanListener(r, memberId, l);
            return;
         }
         if (target instanceof StructuredObject s) {
            if (type == int.class) {
               removeIntListener(s, memberId, l);
               return;
            }
            if (type == String.class) {
               removeStringListener(s, memberId, l);
               return;
            }
            if (type == ExternalReference.class) {
               removeEnumListener(s, memberId, l);
               return;
            }
         }
      }
      super.removeMemberListener(target, memberId, listener);
   }

   @Override
   public List getMemberList(final MetadataTarget target, final int memberId) {
      // List reads need a StructuredObject. The typed getList returns what storedList returns.
      return target instanceof StructuredObject s ? getList(s, memberId) : super.getMemberList(target, memberId);
   }

   @Override
   protected void insertListElement(final MetadataTarget target, final int id, final MetadataHolder item,
                                    final int index) {
      // Only DataObject items take the typed path, which reaches insertStored at the given index
      // through addListElement.
      if (target instanceof StructuredObject s && item instanceof DataObject d) {
         addListElement(s, id, d, index);
      } else {
         super.insertListElement(target, id, item, index);
      }
   }

   @Override
   protected void addListListener(final MetadataTarget target, final int id, final ChildListener listener) {
      if (target instanceof StructuredObject s && listener instanceof ListObserver o) {
         addListListener(s, id, o);
      } else {
         super.addListListener(target, id, listener);
      }
   }

   @Override
   protected void removeListListener(final MetadataTarget target, final int id, final ChildListener listener) {
      if (target instanceof StructuredObject s && listener instanceof ListObserver o) {
         removeListListener(s, id, o);
      } else {
         super.removeListListener(target, id, listener);
      }
   }

   @Override
   protected void addEventListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      // Event listeners need both a ResourceObject target and a ValueListener. Anything else goes
      // to ContextAccess.
      if (target instanceof ResourceObject r && listener instanceof ValueListener l) {
         addEventListener(r, id, l);
      } else {
         super.addEventListener(target, id, listener);
      }
   }

   @Override
   protected void removeEventListener(final MetadataTarget target, final int id, final ValueListener3 listener) {
      if (target instanceof ResourceObject r && listener instanceof ValueListener l) {
         removeEventListener(r, id, l);
      } else {
         super.removeEventListener(target, id, listener);
      }
   }

   @Override
   protected Object createEvent(final MetadataTarget target, final int id, final Object[] arguments) {
      // For ResourceObject targets, event creation and action calls go through the typed overloads
      // below to createStoredEvent and invokeStoredAction, and subclasses may override those
      // overloads per id.
      return target instanceof ResourceObject r ? createEvent(r, id, arguments) : super.createEvent(target, id, arguments);
   }

   @Override
   public Object invokeAction(final MetadataTarget target, final int id, final List arguments) {
      return target instanceof ResourceObject r ? invokeAction(r, id, arguments)
            : super.invokeAction(target, id, arguments);
   }

   private Class<?> valueClassOf(final int memberId) {
      // A member id that getMember returns null for, or a member that is not an
      // AttributeDescriptor, gives null. Both listener dispatchers then go straight to
      // ContextAccess.
      return getMember(memberId) instanceof AttributeDescriptor attribute ? attribute.getValueClass() : null;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Typed on resource objects: events, actions, booleans, doubles

   protected void removeEventListener(final ResourceObject object, final int id, final ValueListener listener) {
      removeStoredListener(object, id, listener);
   }

   /**
    * The typed listener helpers of every kind end in addStoredListener or removeStoredListener
    * with the object and id, so the kind only decides which overridable method runs.
    */
   protected void addEventListener(final ResourceObject object, final int id, final ValueListener listener) {
      addStoredListener(object, id, listener);
   }

   /** Fires an event member of the object to its listeners. */
   protected void setEventObject(final ResourceObject object, final int id, final Object event) {
      // Hands the event to fireEvent rather than to writeStored.
      fireEvent(object, id, event);
   }

   protected Object createEvent(final ResourceObject object, final int id, final Object[] args) {
      return createStoredEvent(object, id, args);
   }

   public Object invokeAction(final ResourceObject object, final int id, final List list) {
      return invokeStoredAction(object, id, list);
   }

   public void removeBooleanListener(final ResourceObject object, final int id, final ValueListener listener) {
      removeStoredListener(object, id, listener);
   }

   public void addBooleanListener(final ResourceObject object, final int id, final ValueListener listener) {
      addStoredListener(object, id, listener);
   }

   public void setBoolean(final ResourceObject object, final int id, final boolean flag) {
      // setBoolean and updateBoolean both call writeStored with true, so they behave the same in
      // this class; only writeBoolean passes false.
      writeStored(object, id, flag, true);
   }

   public void updateBoolean(final ResourceObject object, final int id, final boolean flag) {
      writeStored(object, id, flag, true);
   }

   public boolean getBoolean(final ResourceObject object, final int id) {
      // Reads go through ContextAccess.getBoolean, not readStored as the String and enum getters
      // do.
      return super.getBoolean(object, id);
   }

   protected void writeBoolean(final ResourceObject object, final int id, final boolean flag) {
      // Reached from assignMemberValue for Boolean values; the false flag is its only difference
      // from setBoolean.
      writeStored(object, id, flag, false);
   }

   public void removeDoubleListener(final ResourceObject object, final int id, final ValueListener listener) {
      removeStoredListener(object, id, listener);
   }

   public void addDoubleListener(final ResourceObject object, final int id, final ValueListener listener) {
      addStoredListener(object, id, listener);
   }

   public void setDouble(final ResourceObject object, final int id, final double d) {
      // As with booleans, set and update make the same call. A value from setMemberValue arrives
      // here already converted from any Number.
      writeStored(object, id, d, true);
   }

   public void updateDouble(final ResourceObject object, final int id, final double d) {
      writeStored(object, id, d, true);
   }

   public double getDouble(final ResourceObject object, final int id) {
      return super.getDouble(object, id);
   }

   protected void writeDouble(final ResourceObject object, final int id, final double d) {
      // Reached from assignMemberValue only when the value is a Double, so an Integer or Float
      // value never gets here.
      writeStored(object, id, d, false);
   }

   /** Performs an action member on the target (actions without a handler are reported to its listeners). */
   public Object performAction(final ActionTarget target, final int id, final List list) {
      // A target that is not a MetadataTarget gets nothing invoked, and null is returned, the same
      // result as an action that returns null.
      return target instanceof MetadataTarget t ? invokeStoredAction(t, id, list) : null;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Typed on data objects: ints

   protected void writeInt(final DataObject object, final int id, final int value) {
      // Store-only int write for DataObject targets, reached from assignMemberValue for Integer
      // values.
      writeStored(object, id, value, false);
   }

   public int getInt(final DataObject object, final int id) {
      // The read path that getMemberValue uses for int members.
      return super.getInt(object, id);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Typed on structured objects: every kind of member

   protected void removeEventValueListener(final StructuredObject object, final int id, final ValueListener listener) {
      removeStoredListener(object, id, listener);
   }

   protected void addEventValueListener(final StructuredObject object, final int id, final ValueListener listener) {
      addStoredListener(object, id, listener);
   }

   protected void setEventObjectValue(final StructuredObject object, final int id, final Object event) {
      fireEvent(object, id, event);
   }

   protected Object createEventObject(final StructuredObject object, final int id, final Object[] args) {
      return createStoredEvent(object, id, args);
   }

   public Object runAction(final StructuredObject object, final int id, final List list) {
      return invokeStoredAction(object, id, list);
   }

   protected void removeListListener(final StructuredObject object, final int id, final ListObserver observer) {
      // List observers go to the stored child-listener helpers rather than to addStoredListener.
      removeStoredChildListener(object, id, observer);
   }

   protected void addListListener(final StructuredObject object, final int id, final ListObserver observer) {
      addStoredChildListener(object, id, observer);
   }

   protected void clearList(final StructuredObject object, final int id) {
      clearStoredList(object, id);
   }

   protected void insertListElement(final StructuredObject object, final int id, final DataObject element,
                                    final int index, final boolean flag) {
      // This overload calls replaceStored with the index and flag. The four-argument override
      // above goes to insertStored through addListElement instead.
      replaceStored(object, id, (MetadataHolder) element, index, flag);
   }

   protected void addListElement(final StructuredObject object, final int id, final DataObject element,
                                 final int index) {
      // Casts the element to MetadataHolder for insertStored, so a DataObject that is not a
      // MetadataHolder throws ClassCastException.
      insertStored(object, id, (MetadataHolder) element, index);
   }

   public int indexOfListElement(final StructuredObject object, final int id, final DataObject element) {
      // Returns -1 when the element is absent, following List.indexOf and the elements' equals.
      return storedList(object, id).indexOf(element);
   }

   public DataObject getListElement(final StructuredObject object, final int id, final int index) {
      // As List.get requires, an index below 0 or not below the size throws
      // IndexOutOfBoundsException, and the element must be a DataObject for the cast.
      return (DataObject) storedList(object, id).get(index);
   }

   public int getListSize(final StructuredObject object, final int id) {
      return storedList(object, id).size();
   }

   public List getList(final StructuredObject object, final int id) {
      return storedList(object, id);
   }

   protected void writeList(final StructuredObject object, final int id, final List list) {
      assignStoredList(object, id, list);
   }

   public void removeEnumListener(final StructuredObject object, final int id, final ValueListener listener) {
      removeStoredListener(object, id, listener);
   }

   public void addEnumListener(final StructuredObject object, final int id, final ValueListener listener) {
      addStoredListener(object, id, listener);
   }

   public void setEnum(final StructuredObject object, final int id, final EnumValue value) {
      // setEnum and updateEnum make the same writeStored call with true; writeEnum is the
      // store-only form that assignMemberValue reaches.
      writeStored(object, id, value, true);
   }

   public void updateEnum(final StructuredObject object, final int id, final EnumValue value) {
      writeStored(object, id, value, true);
   }

   protected void writeEnum(final StructuredObject object, final int id, final EnumValue value) {
      writeStored(object, id, value, false);
   }

   public EnumValue getEnum(final StructuredObject object, final int id) {
      // Casts whatever is stored: a value of another class throws ClassCastException, while null
      // passes the cast unchanged.
      return (EnumValue) readStored(object, id);
   }

   public void removeStringListener(final StructuredObject object, final int id, final ValueListener listener) {
      removeStoredListener(object, id, listener);
   }

   public void addStringListener(final StructuredObject object, final int id, final ValueListener listener) {
      addStoredListener(object, id, listener);
   }

   public void setString(final StructuredObject object, final int id, final String s) {
      writeStored(object, id, s, true);
   }

   public void updateString(final StructuredObject object, final int id, final String s) {
      writeStored(object, id, s, true);
   }

   protected void writeString(final StructuredObject object, final int id, final String s) {
      writeStored(object, id, s, false);
   }

   public String getString(final StructuredObject object, final int id) {
      // Same cast rule as getEnum: a stored value that is not a String throws ClassCastException.
      return (String) readStored(object, id);
   }

   public void removeDoubleValueListener(final StructuredObject object, final int id, final ValueListener listener) {
      removeStoredListener(object, id, listener);
   }

   public void addDoubleValueListener(final StructuredObject object, final int id, final ValueListener listener) {
      addStoredListener(object, id, listener);
   }

   public void setDoubleValue(final StructuredObject object, final int id, final double d) {
      // The StructuredObject double accessors follow the same pattern as the ResourceObject ones:
      // set and update pass true, write passes false.
      writeStored(object, id, d, true);
   }

   public void updateDoubleValue(final StructuredObject object, final int id, final double d) {
      writeStored(object, id, d, true);
   }

   protected void writeDoubleValue(final StructuredObject object, final int id, final double d) {
      writeStored(object, id, d, false);
   }

   public double getDoubleValue(final StructuredObject object, final int id) {
      // Reads go through ContextAccess.getDouble rather than readStored.
      return super.getDouble(object, id);
   }

   public void removeIntListener(final StructuredObject object, final int id, final ValueListener listener) {
      removeStoredListener(object, id, listener);
   }

   public void addIntListener(final StructuredObject object, final int id, final ValueListener listener) {
      addStoredListener(object, id, listener);
   }

   public void setInt(final StructuredObject object, final int id, final int value) {
      // setMemberValue takes this route for int members; like the other set and update pairs it
      // passes true, while writeIntValue passes false.
      writeStored(object, id, value, true);
   }

   public void updateInt(final StructuredObject object, final int id, final int value) {
      writeStored(object, id, value, true);
   }

   protected void writeIntValue(final StructuredObject object, final int id, final int value) {
      writeStored(object, id, value, false);
   }

   public int getIntValue(final StructuredObject object, final int id) {
      // Reads go through ContextAccess.getInt, the same as getInt on DataObjects.
      return super.getInt(object, id);
   }

   public void removeBooleanValueListener(final StructuredObject object, final int id, final ValueListener listener) {
      removeStoredListener(object, id, listener);
   }

   public void addBooleanValueListener(final StructuredObject object, final int id, final ValueListener listener) {
      addStoredListener(object, id, listener);
   }

   public void setBooleanValue(final StructuredObject object, final int id, final boolean flag) {
      // Same pattern for booleans on structured objects: set and update pass true, write passes
      // false.
      writeStored(object, id, flag, true);
   }

   public void updateBooleanValue(final StructuredObject object, final int id, final boolean flag) {
      writeStored(object, id, flag, true);
   }

   protected void writeBooleanValue(final StructuredObject object, final int id, final boolean flag) {
      writeStored(object, id, flag, false);
   }

   public boolean getBooleanValue(final StructuredObject object, final int id) {
      // Reads go through ContextAccess.getBoolean rather than readStored.
      return super.getBoolean(object, id);
   }
}
