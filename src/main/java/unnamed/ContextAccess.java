/*
 * Describes one model class at run time and gives id-based access to the members of its objects.
 * Each descriptor registers itself by name and id when it is constructed. finishSetup sets it up
 * once, first the super class and then the member hooks. It creates objects through a factory hook
 * or a no-argument constructor. Member reads, writes and listener calls enter through
 * getMemberValue, setMemberValue, assignMemberValue and the listener methods, which look up by
 * reflection an accessor that a subclass declares under a name listed in VOCABULARY. Without one
 * they fall back to the per-object store of the MetadataHolder, where notifying writes compare old
 * and new values and list members also report inserts and removals through ChildChangeSupport.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import com.drarovan.ramona.core.ExternalReference;
import com.drarovan.ramona.core.MetadataHolder;
import com.drarovan.ramona.core.MetadataTarget;

/**
 * The class descriptor of a model class: a singleton built as {@code super("snake_name", id)}. Its members register
 * themselves by id when they are created; it knows its super class and attributes, creates its objects, and reads,
 * writes and observes the members of an object by id.
 * <p>
 * Generated subclasses override the typed accessors (under the names their generation uses) with a
 * {@code switch (id)} over their own members and hand other ids to {@code super}. Ids that no subclass handles end in
 * the generic store that every {@link MetadataHolder} carries, so every member can be read, written and observed.
 */
public abstract class ContextAccess implements ContextAccessor, ValueTypeInfo, ResetType, TypeInfo, TypeDescriptor,
      ElementTypeInfo, ListTypeInfo, ObjectTypeInfo, MetadataHolderType, ModelObjectType, DocumentObjectType,
      DocumentNodeType, DescriptorHolder, DescriptorSource, DescriptorProvider,
      SliderType, ControlDescriptor, ItemDescriptor, ValueInfo, HolderMetadata, TargetMetadata {

   /**
    * Registers the descriptor in the static name and id maps. putIfAbsent keeps the first
    * descriptor built under a given name or id, so a later one with the same name or id stays out
    * of forName and forId. The null check on the name runs only when assertions are enabled.
    */
   protected ContextAccess(final String name, final int id) {
      assert Checks.check(name != null);
      this.name = name;
      this.id = id;
      BY_NAME.putIfAbsent(name, this);
      BY_ID.putIfAbsent(id, this);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Identity, super class, attributes

   @Override
   public String getName() {
      return name;
   }

   /** The name as a title ("drum_machine" -> "Drum Machine"). */
   public String getTitle() {
      final StringBuilder title = new StringBuilder();
      // Splits on underscores, skips empty pieces and upper-cases only the first letter of each
      // piece. "drum_machine" gives "Drum Machine", "__lfo_2" gives "Lfo 2", and "midi_CC" keeps
      // its inner case as "Midi CC".
      for (final String word : name.split("_")) {
         if (word.isEmpty()) {
            continue;
         }
         // The space goes before every word but the first, so leading, trailing or doubled
         // underscores never add spaces.
         if (title.length() > 0) {
            title.append(' ');
         }
         title.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
      }
      return title.toString();
   }

   /** The class name as written in documents and dumps. */
   public String getClassName() {
      return name;
   }

   @Override
   public int getId() {
      return id;
   }

   public static ContextAccess forName(final String name) {
      // Only descriptors whose constructor has run can be found, and only the first one built
      // under each name; an unknown name gives null.
      return BY_NAME.get(name);
   }

   public static ContextAccess forId(final int id) {
      return BY_ID.get(id);
   }

   /** The descriptor registered for the given Java class of objects (or one of its super classes). */
   public static ContextAccess forObjectClass(final Class<?> type) {
      // Walks the Java class and then its super classes, most specific first, so a class without a
      // descriptor of its own maps to the nearest ancestor that has one. Returns null when none
      // has one, and also for a null argument.
      for (Class<?> c = type; c != null; c = c.getSuperclass()) {
         ContextAccess result = BY_CLASS.get(c);
         if (result == null) {
            // On a cache miss every registered descriptor is asked for its object class, and an
            // identical class is cached in BY_CLASS. The scan therefore runs once per Java class
            // that has a descriptor, while a class without one is scanned again on each call.
            for (final ContextAccess candidate : BY_NAME.values()) {
               Class<?> objectClass;
               try {
                  objectClass = candidate.getObjectClass();
               } catch (final RuntimeException e) {
                  objectClass = null; // a class that is not set up yet cannot name its objects
               }
               if (objectClass == c) {
                  result = candidate;
                  BY_CLASS.putIfAbsent(c, candidate);
                  break;
               }
            }
         }
         if (result != null) {
            return result;
         }
      }
      return null;
   }

   public ContextAccess getSuperClass() {
      return superClass;
   }

   public void setSuperClass(final ContextAccess superClass) {
      // Only the direct self-reference is checked, and only with assertions enabled. The chain of
      // super classes must end, because isSubclassOf, getMember and getMembers walk it until they
      // reach null.
      assert Checks.check(superClass != this);
      this.superClass = superClass;
   }

   /** Called once to set the super class; generated classes override it. */
   public void initSuperClass() {
   }

   /** Another name of {@link #initSuperClass()} that generated classes override (called once, before it). */
   public void linkParent() {
   }

   /** Another name of {@link #setSuperClass(ContextAccess)}. */
   public void setParent(final ContextAccess superClass) {
      setSuperClass(superClass);
   }

   /** The schema (the set of model classes of the product) that this class belongs to. */
   public ModelSchema getOwner() {
      return ModelSchema.getInstance();
   }

   /** {@link #getOwner()} under the name some generated classes use. */
   public ModelSchema getModel() {
      return getOwner();
   }

   /** The group of the class (e.g. "plugin_management"); inherited from the super class, else empty. */
   public String getGroupName() {
      // Recurses up to the root, which answers the empty string. A class that overrides this
      // passes its group on to every subclass that does not override it.
      return superClass == null ? "" : superClass.getGroupName();
   }

   /** Whether the other descriptor describes the same class as this one (the same descriptor, or one of the same name). */
   public boolean isSameAs(final ContextAccess other) {
      // Two descriptors count as the same class when they are one object, or when they share both
      // id and name. The constructor keeps only the first of two such descriptors in its maps.
      return other == this || other != null && other.getId() == getId() && other.getName().equals(getName());
   }

   public boolean isSubclassOf(final ContextAccess other) {
      // A class counts as a subclass of itself. The chain is compared by identity, so a second
      // descriptor that isSameAs would accept does not match here.
      for (ContextAccess c = this; c != null; c = c.getSuperClass()) {
         if (c == other) {
            return true;
         }
      }
      return false;
   }

   @Override
   public Object getAttribute(final String attribute) {
      // An attribute stored with a null value counts as unset, so the lookup goes on to the super
      // class. A subclass therefore cannot hide an inherited attribute by setting it to null.
      final Object value = attributes.get(attribute);
      if (value == null && superClass != null) {
         return superClass.getAttribute(attribute);
      }
      return value;
   }

   public void setAttribute(final String attribute, final Object value) {
      attributes.put(attribute, value);
   }

   public void setValue(final String attribute, final Object value) {
      setAttribute(attribute, value);
   }

   public KeyAttributes getKeyAttributes() {
      return attributes;
   }

   /** The type of references to objects of this class. */
   public com.drarovan.ramona.type.ReferenceType getReferenceType() {
      // Created on first use and then reused, so all later callers get the same reference type
      // object for this class.
      if (referenceType == null) {
         referenceType = new com.drarovan.ramona.type.ReferenceType(this);
      }
      return referenceType;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Members

   void registerMember(final MemberDescriptor member) {
      // Members are keyed by id in registration order. Registering the same member object again is
      // accepted. A different member under an id already taken fails the assertion; with
      // assertions off it replaces the earlier member.
      final MemberDescriptor previous = members.put(member.getId(), member);
      assert Checks.check(previous == null || previous == member);
   }

   /** The member with the given id, declared by this class or one of its super classes. */
   public MemberDescriptor getMember(final int memberId) {
      // Searches this class before its super classes, so a member that a subclass registers under
      // an inherited id wins.
      for (ContextAccess c = this; c != null; c = c.getSuperClass()) {
         final MemberDescriptor member = c.members.get(memberId);
         if (member != null) {
            return member;
         }
      }
      return null;
   }

   public MemberDescriptor getMember(final String memberName) {
      // Matches by name over getMembers, where super class members come first. For a name used at
      // two levels the inherited member wins, unlike the lookup by id.
      for (final MemberDescriptor member : getMembers()) {
         if (member.getName().equals(memberName)) {
            return member;
         }
      }
      return null;
   }

   /** All members, those of the super classes first. */
   public List<MemberDescriptor> getMembers() {
      // Builds a new list on each call by recursing to the root and appending each level's members
      // in registration order. Callers may change the result without affecting the descriptor.
      final List<MemberDescriptor> result = superClass == null ? new ArrayList<>() : superClass.getMembers();
      result.addAll(members.values());
      return result;
   }

   public List<AttributeDescriptor> getAttributes() {
      final List<AttributeDescriptor> result = new ArrayList<>();
      for (final MemberDescriptor member : getMembers()) {
         if (member instanceof AttributeDescriptor attribute) {
            result.add(attribute);
         }
      }
      return result;
   }

   /** All relations (references and lists of objects). */
   public List<Owner2> getReferences() {
      // Keeps the members that implement Owner2, in the order of getMembers, so inherited
      // relations come first.
      final List<Owner2> result = new ArrayList<>();
      for (final MemberDescriptor member : getMembers()) {
         if (member instanceof Owner2 relation) {
            result.add(relation);
         }
      }
      return result;
   }

   /** The relations that own their objects (strong references and lists). */
   public List<Owner2> getChildRelations() {
      final List<Owner2> result = new ArrayList<>();
      for (final Owner2 relation : getReferences()) {
         // Only relations of strength STRONG are kept; every other strength is left out.
         if (relation.getStrength() == ReferenceStrength.STRONG) {
            result.add(relation);
         }
      }
      return result;
   }

   public List<ListDescriptor> getListDescriptors() {
      final List<ListDescriptor> result = new ArrayList<>();
      for (final MemberDescriptor member : getMembers()) {
         if (member instanceof ListDescriptor list) {
            result.add(list);
         }
      }
      return result;
   }

   // Setup. Generated classes list their members in one of these hooks (under the name their generation uses),
   // calling each member getter, which creates the member and registers it with this class.

   protected void collectParameters(final List list) {
   }

   /**
    * Each hook receives the same list, in the fixed order that finishSetup calls them. The list is
    * dropped after setup, so only members that register themselves through registerMember become
    * known to getMember and getMembers.
    */
   protected void collectFields(final List list) {
   }

   protected void registerDefaults(final List list) {
   }

   protected void addProperties(final List list) {
   }

   protected void collectProperties(final List list) {
   }

   protected void addFields(final List list) {
   }

   protected void addChildren(final List list) {
   }

   protected void registerParameters(final List list) {
   }

   protected void initialize(final List list) {
   }

   protected void initChildren(final List list) {
   }

   protected void collectOptions(final List list) {
   }

   protected void collectLinks(final List list) {
   }

   protected void addParameters(final List list) {
   }

   protected void addFamilies(final List list) {
   }

   protected void addEntries(final List list) {
   }

   /**
    * The add helpers below differ only in name: each asserts that the member is not null (when
    * assertions are enabled) and appends it to the hook's list.
    */
   protected void addParameter(final Object member, final List list) {
      assert Checks.check(member != null);
      list.add(member);
   }

   protected void addField(final Object member, final List list) {
      assert Checks.check(member != null);
      list.add(member);
   }

   protected void addProperty(final Object member, final List list) {
      assert Checks.check(member != null);
      list.add(member);
   }

   protected void addMember(final Object member, final List list) {
      assert Checks.check(member != null);
      list.add(member);
   }

   protected void initialize(final Object member, final List list) {
      assert Checks.check(member != null);
      list.add(member);
   }

   protected void registerParameter(final Object member, final List list) {
      assert Checks.check(member != null);
      list.add(member);
   }

   protected void addDescriptor(final Object member, final List list) {
      assert Checks.check(member != null);
      list.add(member);
   }

   protected void addOption(final Object member, final List list) {
      assert Checks.check(member != null);
      list.add(member);
   }

   protected void addChild(final Object member, final List list) {
      assert Checks.check(member != null);
      list.add(member);
   }

   /** Sets the super class and creates all members (once). */
   public void finishSetup() {
      // setUp is set before any hook runs. The default initialize(), which calls back into
      // finishSetup, and any hook that calls create() or finishSetup therefore return at once
      // instead of recursing. It also means that a hook that throws leaves the class marked as set
      // up.
      if (!setUp) {
         setUp = true;
         // linkParent runs before initSuperClass, so an override of either may set the super
         // class, and both run before any member hook.
         linkParent();
         initSuperClass();
         // The no-argument initialize() is an override point. Its default re-enters finishSetup,
         // which returns at once because of the flag.
         initialize();
         final List list = new ArrayList();
         // The fifteen list hooks run in this order, each on the same list; a generated class
         // overrides whichever names its generation uses.
         collectParameters(list);
         collectFields(list);
         registerDefaults(list);
         addProperties(list);
         collectProperties(list);
         addFields(list);
         addChildren(list);
         registerParameters(list);
         initialize(list);
         initChildren(list);
         collectOptions(list);
         collectLinks(list);
         addParameters(list);
         addFamilies(list);
         addEntries(list);
         postInitialize();
         // Maps the object class to this descriptor for forObjectClass. putIfAbsent keeps an
         // earlier descriptor of the same Java class.
         final Class<?> objectClass = getObjectClass();
         if (objectClass != null) {
            BY_CLASS.putIfAbsent(objectClass, this);
         }
      }
   }

   /**
    * Sets the class up: generated classes override it to set their super class or to list their members; the setup
    * ({@link #finishSetup()}) calls it once.
    */
   public void initialize() {
      // Re-entry from finishSetup returns at once. A call from outside before setup runs the whole
      // setup, during which this method is entered once more and returns.
      finishSetup();
   }

   /** Called after the members are created. */
   public void postInitialize() {
   }

   /** Drops what the class computed from its objects (generated classes add their own state). */
   public void reset() {
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Objects

   /** The Java class of the objects of this class; {@code null} for classes without objects. */
   public Class getObjectClass() {
      // The three object class methods form a chain of aliases: getObjectClass, then
      // getInstanceClass, then getEntityClass. Overriding any one changes the answer of those
      // above it, and with none overridden the class has no object class.
      return getInstanceClass();
   }

   /** Another name of {@link #getObjectClass()} that generated classes override. */
   public Class getInstanceClass() {
      return getEntityClass();
   }

   /** Another name of {@link #getObjectClass()} that generated classes override. */
   public Class getEntityClass() {
      return null;
   }

   /** Whether objects of this class may be copied (pasted, duplicated). */
   public boolean supportsCopy() {
      return true;
   }

   /** The registry of all model classes. */
   public ClassRegistry getRegistry() {
      return getOwner().getRegistry();
   }

   /** A hook that generated classes override to list their members into the schema's lists (none by default). */
   public void initProperties() {
   }

   /** Whether the class has no objects of its own (no Java class, or an abstract one). */
   public boolean isAbstract() {
      // Also true when no Java class is set, as for a descriptor that overrides none of the object
      // class methods. create() then throws unless createInstance or createObject supply the
      // object.
      final Class<?> type = getObjectClass();
      return type == null || Modifier.isAbstract(type.getModifiers());
   }

   public boolean isSingleton() {
      return false;
   }

   public MetadataHolder getSingletonInstance() {
      return null;
   }

   /** Generated classes create their object here. */
   protected MetadataHolder createObject() {
      // A non-null object from createInstance wins. Otherwise the object class is built through
      // its no-argument constructor, made accessible so that a private constructor works too.
      final MetadataHolder created = createInstance();
      if (created != null) {
         return created;
      }
      final Class<?> type = getObjectClass();
      // A missing or abstract object class gives an IllegalStateException that names this class.
      if (type == null || Modifier.isAbstract(type.getModifiers())) {
         throw new IllegalStateException("class " + name + " is abstract");
      }
      try {
         final var constructor = type.getDeclaredConstructor();
         constructor.setAccessible(true);
         return (MetadataHolder) constructor.newInstance();
      } catch (final ReflectiveOperationException e) {
         // A missing no-argument constructor, or one that throws, ends here with the cause kept.
         throw new IllegalStateException("cannot create an object of class " + name, e);
      }
   }

   /** Another name of {@link #createObject()} that generated classes override (null: create by reflection). */
   protected MetadataHolder createInstance() {
      return null;
   }

   /** Creates a new object of this class, with the default values of its members and its field members. */
   public MetadataHolder create() {
      return create(true);
   }

   /**
    * Creates a new object of this class; without its field members ({@link MetadataHolder#initFields()}) for a reader
    * that sets the members from a document and then completes the object ({@link MetadataHolder#source}).
    */
   public MetadataHolder create(final boolean withFields) {
      // Setup runs first, so the super class and members exist before any object of the class is
      // created.
      finishSetup();
      // A singleton class hands out its one instance as it is, without initFields and without a
      // BY_CLASS entry. When it has none yet, a new object is created as usual.
      if (isSingleton()) {
         final MetadataHolder single = getSingletonInstance();
         if (single != null) {
            return single;
         }
      }
      final MetadataHolder result = createObject();
      // Records the runtime class of the new object, which may differ from getObjectClass(), so
      // forObjectClass finds this descriptor for it.
      BY_CLASS.putIfAbsent(result.getClass(), this);
      // initFields is skipped for readers that fill the object from a document before completing
      // it.
      if (withFields) {
         result.initFields();
      }
      return result;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Member values by id: the entry points the member descriptors use.

   /** Reads the value of a member, through the typed accessor that the generated class overrides. */
   public Object getMemberValue(final MetadataTarget target, final int memberId, final Class<?> type) {
      // GET accessors match on their return type. For type int.class or Integer.class, a subclass
      // method getInt(MetadataTarget, int) returning int qualifies, since both sides are boxed
      // before they are compared. With no match the generic store answers, including the member's
      // default value.
      final Method method = findOverride("GET", type);
      if (method != null) {
         return invoke(method, target, memberId);
      }
      return readStored(target, memberId);
   }

   /** Writes the value of a member and notifies its listeners. */
   public void setMemberValue(final MetadataTarget target, final int memberId, final Class<?> type, final Object value) {
      // Order of preference: a SET accessor, which handles notification itself; else an ASSIGN
      // accessor wrapped with a comparison of the values before and after; else the generic store
      // with notification.
      final Method method = findOverride("SET", type);
      if (method != null) {
         invoke(method, target, memberId, value);
         return;
      }
      final Method assign = findOverride("ASSIGN", type);
      if (assign != null) {
         // The old value is read through the same typed path, so the event reports what a reader
         // saw before the write.
         final Object old = getMemberValue(target, memberId, type);
         invoke(assign, target, memberId, value);
         // deepEquals also compares arrays by content. Writing 2 over 2 fires nothing, while
         // writing 3 over 2 fires one ValueContext with old 2 and new 3.
         if (!Objects.deepEquals(old, value)) {
            holder(target).fireMemberChanged(memberId, new ValueContext(target, getMember(memberId), old, value));
         }
         return;
      }
      writeStored(target, memberId, value, true);
   }

   public void addMemberListener(final MetadataTarget target, final int memberId, final ValueListener3 listener) {
      // Listener accessors are matched by role alone, with a null type. The first ADD accessor
      // that a subclass declares therefore handles every member id of this descriptor.
      final Method method = findOverride("ADD", null);
      if (method != null) {
         invoke(method, target, memberId, listener);
         return;
      }
      addStoredListener(target, memberId, listener);
   }

   public void removeMemberListener(final MetadataTarget target, final int memberId, final ValueListener3 listener) {
      // Same role-only lookup as for adding, so the first REMOVE accessor found serves all member
      // ids.
      final Method method = findOverride("REMOVE", null);
      if (method != null) {
         invoke(method, target, memberId, listener);
         return;
      }
      removeStoredListener(target, memberId, listener);
   }

   public List getMemberList(final MetadataTarget target, final int memberId) {
      // The LIST lookup ignores the element type as well. Without an accessor the list lives in
      // the generic store and is created on first use.
      final Method method = findOverride("LIST", null);
      if (method != null) {
         return (List) invoke(method, target, memberId);
      }
      return storedList(target, memberId);
   }

   /** Writes the value of a member without notifying its listeners (used when reading and copying). */
   public void assignMemberValue(final MetadataTarget target, final int memberId, final Object value) {
      // Only attributes have a value class to match an ASSIGN accessor against. References, lists
      // and unknown ids go straight to the store, always without notifying.
      final MemberDescriptor member = getMember(memberId);
      final Class<?> type = member instanceof AttributeDescriptor attribute ? attribute.getValueClass() : null;
      final Method assign = type == null ? null : findOverride("ASSIGN", type);
      if (assign != null) {
         invoke(assign, target, memberId, value);
         return;
      }
      writeStored(target, memberId, value, false);
   }

   /**
    * A package-level alias of addMemberListener, so an override of that method in a subclass
    * applies here too.
    */
   void addValueListener(final MetadataTarget target, final int memberId, final ValueListener3 listener) {
      addMemberListener(target, memberId, listener);
   }

   /**
    * A package-level alias of removeMemberListener, with the same dispatch.
    */
   void removeValueListener(final MetadataTarget target, final int memberId, final ValueListener3 listener) {
      removeMemberListener(target, memberId, listener);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // The generic store (members that no generated accessor handles)

   protected static MetadataHolder holder(final MetadataTarget target) {
      // Every target must be a MetadataHolder. The cast throws ClassCastException for any other
      // target, and the assertion reports this earlier when assertions are enabled.
      assert Checks.check(target instanceof MetadataHolder);
      return (MetadataHolder) target;
   }

   protected final Object readStored(final MetadataTarget target, final int memberId) {
      final MetadataHolder object = holder(target);
      // A stored value wins over the default. Otherwise an attribute member answers its default
      // value and any other member answers null.
      if (object.hasStoredValue(memberId)) {
         return object.getStoredValue(memberId);
      }
      final MemberDescriptor member = getMember(memberId);
      return member instanceof AttributeDescriptor attribute ? attribute.getDefaultValue() : null;
   }

   protected final void writeStored(final MetadataTarget target, final int memberId, final Object value,
                                    final boolean notify) {
      // old includes the default, so writing the default value into a member that was never
      // written fires nothing. With a default of 0.5, writing 0.5 is silent, while writing 0.7
      // fires old 0.5 and new 0.7.
      final Object old = readStored(target, memberId);
      // The value is stored before listeners run, so a listener that reads the member sees the new
      // value.
      holder(target).putStoredValue(memberId, value);
      if (notify && !Objects.deepEquals(old, value)) {
         holder(target).fireMemberChanged(memberId, new ValueContext(target, getMember(memberId), old, value));
      }
   }

   protected final void addStoredListener(final MetadataTarget target, final int memberId, final ValueListener3 listener) {
      holder(target).addMemberListener(memberId, listener);
   }

   protected final void removeStoredListener(final MetadataTarget target, final int memberId,
                                             final ValueListener3 listener) {
      holder(target).removeMemberListener(memberId, listener);
   }

   /** For accessor pairs whose direction the name does not tell: adds a listener that is not there, else removes it. */
   protected final void toggleStoredListener(final MetadataTarget target, final int memberId,
                                             final ValueListener3 listener) {
      // Used by accessor names that do not say add or remove. The first call with a listener adds
      // it and the second removes it, so such calls must come in pairs.
      if (holder(target).hasMemberListener(memberId, listener)) {
         removeStoredListener(target, memberId, listener);
      } else {
         addStoredListener(target, memberId, listener);
      }
   }

   protected final void addStoredChildListener(final MetadataTarget target, final int memberId,
                                               final ChildListener listener) {
      // The support object is created on demand when adding. Removal asks without creating, so
      // removing from a member that never had child listeners allocates nothing.
      holder(target).getChildChangeSupport(memberId, true).addListener(target, listener);
   }

   protected final void removeStoredChildListener(final MetadataTarget target, final int memberId,
                                                  final ChildListener listener) {
      final ChildChangeSupport support = holder(target).getChildChangeSupport(memberId, false);
      if (support != null) {
         support.removeListener(target, listener);
      }
   }

   protected final void toggleStoredChildListener(final MetadataTarget target, final int memberId,
                                                  final ChildListener listener) {
      // Asks with create set, so the support object exists before contains is checked.
      final ChildChangeSupport support = holder(target).getChildChangeSupport(memberId, true);
      if (support.contains(listener)) {
         support.removeListener(target, listener);
      } else {
         support.addListener(target, listener);
      }
   }

   @SuppressWarnings("unchecked")
   protected final List storedList(final MetadataTarget target, final int memberId) {
      // Any stored value that is not a List, including none, is replaced by a new empty ArrayList
      // kept in the store. Later calls and the list accessors then share one live list, and
      // changes made to it directly fire no notification.
      Object value = holder(target).getStoredValue(memberId);
      if (!(value instanceof List)) {
         value = new ArrayList();
         holder(target).putStoredValue(memberId, value);
      }
      return (List) value;
   }

   protected final Map storedMap(final MetadataTarget target, final int memberId) {
      // Keyed by nameOf in list order, skipping items that are not MetadataHolders. When two items
      // share a name, the later one replaces the value while the key keeps its first position.
      final Map result = new LinkedHashMap();
      for (final Object item : storedList(target, memberId)) {
         if (item instanceof MetadataHolder h) {
            result.put(nameOf(h), h);
         }
      }
      return result;
   }

   protected final void assignStoredList(final MetadataTarget target, final int memberId, final List list) {
      // Stores a copy, so later changes to the caller's list do not reach the member. null is
      // stored as it is, and the next storedList call turns it into an empty list. No listener is
      // told.
      holder(target).putStoredValue(memberId, list == null ? null : new ArrayList(list));
   }

   @SuppressWarnings("unchecked")
   protected final void insertStored(final MetadataTarget target, final int memberId, final MetadataHolder item,
                                     final int index) {
      final List list = storedList(target, memberId);
      // index may equal the size to append. Beyond that, ArrayList.add throws
      // IndexOutOfBoundsException.
      assert Checks.check(index >= 0 && index <= list.size());
      list.add(index, item);
      // Only items of an owning Owner2 relation get the target as parent; items held by a relation
      // that does not own them keep their parent.
      if (item != null && getMember(memberId) instanceof Owner2 relation && relation.isOwning()) {
         item.setParent(holder(target), relation);
      }
      // Order of notices: the list is changed and the parent set first, then child listeners hear
      // one insert at the index, then member listeners get a ValueContext with old null and the
      // new item.
      final ChildChangeSupport support = holder(target).getChildChangeSupport(memberId, false);
      if (support != null) {
         support.fireInserted(listSource(target, memberId), index, 1);
      }
      holder(target).fireMemberChanged(memberId, new ValueContext(target, getMember(memberId), null, item));
   }

   @SuppressWarnings("unchecked")
   protected final void replaceStored(final MetadataTarget target, final int memberId, final MetadataHolder item,
                                      final int index, final boolean flag) {
      final List list = storedList(target, memberId);
      // An index inside the list replaces. The removal is announced before the old item leaves the
      // list, and the old item loses its parent only when its parent is this target; the new item
      // then goes in at the same index. An index equal to the size simply appends.
      if (index < list.size()) {
         final ChildChangeSupport support = holder(target).getChildChangeSupport(memberId, false);
         if (support != null) {
            support.fireRemoved(listSource(target, memberId), index, 1);
         }
         final Object old = list.remove(index);
         if (old instanceof MetadataHolder h && h.getParent() == target) {
            h.setParent(null, null);
         }
      }
      insertStored(target, memberId, item, index);
   }

   /**
    * Removes the object at the index of a list member; listeners hear the removal. A list that the descriptor keeps
    * itself (not in the generic store) is cleared and given its other objects again.
    */
   @SuppressWarnings("unchecked")
   protected MetadataHolder removeListElement(final MetadataTarget target, final int memberId, final int index) {
      // getList may be overridden to keep the list outside the generic store. Comparing it by
      // identity with the stored value tells the two cases apart.
      final List own = getList(target, memberId);
      if (own != holder(target).getStoredValue(memberId)) {
         // Rebuilds the kept list. For A, B, C and index 1, it clears the list, then inserts A at
         // 0 and C at 1, each insert firing its own events, and returns B.
         final List rest = new ArrayList(own);
         final MetadataHolder old = (MetadataHolder) rest.remove(index);
         clearList(target, memberId);
         for (int i = 0; i < rest.size(); ++i) {
            insertListElement(target, memberId, (MetadataHolder) rest.get(i), i);
         }
         return old;
      }
      final List list = storedList(target, memberId);
      // For the stored list the removal is announced while the item is still in place.
      final ChildChangeSupport support = holder(target).getChildChangeSupport(memberId, false);
      if (support != null) {
         support.fireRemoved(listSource(target, memberId), index, 1);
      }
      final Object old = list.remove(index);
      // The item loses its parent only when this target is its parent. Member listeners then get
      // the old item and a new value of null.
      if (old instanceof MetadataHolder h && h.getParent() == target) {
         h.setParent(null, null);
      }
      holder(target).fireMemberChanged(memberId, new ValueContext(target, getMember(memberId), old, null));
      return (MetadataHolder) old;
   }

   protected final void clearStoredList(final MetadataTarget target, final int memberId) {
      final List list = storedList(target, memberId);
      final int count = list.size();
      // An empty list fires nothing.
      if (count == 0) {
         return;
      }
      final ChildChangeSupport support = holder(target).getChildChangeSupport(memberId, false);
      if (support != null) {
         // One removal notice covers the whole range from 0 to count and is sent before the items
         // lose their parent and the list is emptied. Member listeners get no ValueContext here.
         support.fireRemoved(listSource(target, memberId), 0, count);
      }
      for (final Object item : list) {
         if (item instanceof MetadataHolder h && h.getParent() == target) {
            h.setParent(null, null);
         }
      }
      list.clear();
   }

   /** The source of list notifications: the handle on the list member of the object. */
   private Object listSource(final MetadataTarget target, final int memberId) {
      // An ObjectListParameter member reports through the object's reference list; any other
      // member reports the target itself.
      final MemberDescriptor member = getMember(memberId);
      if (member instanceof ObjectListParameter list) {
         return list.getReferenceList(holder(target));
      }
      return target;
   }

   protected final MetadataHolder findStoredObject(final MetadataTarget target, final int memberId, final String key) {
      // Returns the first item in list order whose nameOf equals the key, or null.
      for (final Object item : storedList(target, memberId)) {
         if (item instanceof MetadataHolder h && key.equals(nameOf(h))) {
            return h;
         }
      }
      return null;
   }

   protected final void fireEvent(final MetadataTarget target, final int memberId, final Object event) {
      holder(target).fireMemberChanged(memberId, event);
   }

   protected final Object createStoredEvent(final MetadataTarget target, final int memberId, final Object[] arguments) {
      // Arguments are copied into an unmodifiable list, so the event does not change if the caller
      // reuses the array; null stays null.
      return new ValueContext(target, getMember(memberId), null,
            arguments == null ? null : Collections.unmodifiableList(new ArrayList<>(Arrays.asList(arguments))));
   }

   /** Actions without a generated handler are reported to the action's listeners with their arguments. */
   protected final Object invokeStoredAction(final MetadataTarget target, final int memberId, final List arguments) {
      // Without a generated handler an action only notifies. Listeners of the member get a
      // ValueContext with old null and the arguments as the new value, and the caller gets null.
      fireEvent(target, memberId, new ValueContext(target, getMember(memberId), null, arguments));
      return null;
   }

   /** The value of the object's "name" member, or its id when its class has none. */
   protected static String nameOf(final MetadataHolder object) {
      // Asks the object's own class descriptor, so a "name" member inherited from a super class is
      // found as well.
      final MemberDescriptor member = object.getObjectClass().getMember("name");
      if (member instanceof AttributeDescriptor attribute) {
         // String.valueOf turns a null name into the text "null", which findStoredObject and
         // storedMap then compare against and use as a key.
         return String.valueOf(attribute.getValue(object));
      }
      return String.valueOf(object.getManagedId());
   }

   private static Object valueOr(final Object value, final Object fallback) {
      // Lets the primitive getters read an unset member without a default as false, 0 or 0.0
      // instead of failing on unboxing.
      return value == null ? fallback : value;
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Reflective dispatch to the accessor names that generated subclasses override

   private Method findOverride(final String role, final Class<?> type) {
      // The cache key is the role plus the value type name, such as "GET:int", or "ADD:*" for
      // role-only lookups. Caches are per descriptor class because each subclass declares its own
      // accessors.
      final String key = role + ":" + (type == null ? "*" : type.getName());
      final Map<String, Method> cache = OVERRIDES.computeIfAbsent(getClass(), c -> new ConcurrentHashMap<>());
      final Method cached = cache.get(key);
      if (cached != null) {
         // A cached NONE records an earlier search that found nothing, so the reflection scan runs
         // once per class and key.
         return cached == NONE ? null : cached;
      }
      Method found = null;
      // Scans from the most derived class upward and stops before ContextAccess, so the fallback
      // accessors declared here are never picked. The found check in the loop condition ends the
      // outer loop, since break leaves only the inner one.
      for (Class<?> c = getClass(); c != null && c != ContextAccess.class && found == null; c = c.getSuperclass()) {
         for (final Method m : c.getDeclaredMethods()) {
            // Only names listed in VOCABULARY qualify, and only the role prefix of their entry is
            // checked; the value type is checked below against the real signature.
            final String kind = VOCABULARY.get(m.getName());
            // Bridge methods are skipped, so a covariant override is matched through its own
            // signature.
            if (kind == null || m.isBridge() || !kind.startsWith(role + ":")) {
               continue;
            }
            final Class<?>[] params = m.getParameterTypes();
            // The first two parameters must be exactly MetadataTarget and int. An overload whose
            // first parameter is narrower, such as DocumentObject, does not match.
            if (params.length < 2 || params[0] != MetadataTarget.class || params[1] != int.class) {
               continue;
            }
            if (type != null) {
               // GET compares the return type and the other roles compare the last parameter.
               // setInt(MetadataTarget, int, int) matches "SET" for both int.class and
               // Integer.class.
               final Class<?> valueType = role.equals("GET") ? m.getReturnType() : params[params.length - 1];
               if (!box(valueType).equals(box(type))) {
                  continue;
               }
            }
            // setAccessible lets protected and private accessors of subclasses be invoked.
            m.setAccessible(true);
            found = m;
            break;
         }
      }
      // Misses are cached as NONE because ConcurrentHashMap does not accept null values.
      cache.put(key, found == null ? NONE : found);
      return found;
   }

   private Object invoke(final Method method, final Object... arguments) {
      try {
         // Invokes on this descriptor, with the target and member id first, in the parameter order
         // that findOverride required.
         return method.invoke(this, arguments);
      } catch (final InvocationTargetException e) {
         // Unchecked exceptions and errors from the accessor are rethrown unwrapped, so callers
         // see the same exception as from a direct call. Checked ones are wrapped in
         // IllegalStateException.
         if (e.getCause() instanceof RuntimeException r) {
            throw r;
         }
         if (e.getCause() instanceof Error err) {
            throw err;
         }
         throw new IllegalStateException(e.getCause());
      } catch (final IllegalAccessException e) {
         throw new IllegalStateException(e);
      }
   }

   private static Class<?> box(final Class<?> type) {
      // Maps the five primitive types that accessors use to their wrappers, so that int and
      // Integer compare equal. Other primitives, such as char, are returned unchanged and match
      // only themselves.
      if (!type.isPrimitive()) {
         return type;
      }
      return switch (type.getName()) {
         case "int" -> Integer.class;
         case "long" -> Long.class;
         case "double" -> Double.class;
         case "float" -> Float.class;
         case "boolean" -> Boolean.class;
         default -> type;
      };
   }

   private static final Method NONE;

   static {
      try {
         // A placeholder Method that marks a cached miss; hashCode is used because Object always
         // declares it.
         NONE = Object.class.getMethod("hashCode");
      } catch (final NoSuchMethodException e) {
         throw new ExceptionInInitializerError(e);
      }
   }

   private static final Map<String, String> VOCABULARY;

   static {
      // Maps each accessor name that dispatch recognises to its role (GET, SET, ASSIGN, ADD,
      // REMOVE or LIST) and a value type. setMemberValue leaves notification to a SET accessor and
      // adds it around an ASSIGN one. A name missing here is never found by findOverride, even
      // when a subclass declares it.
      final Map<String, String> v = new HashMap<>();
      v.put("addBooleanListener", "ADD:*");
      v.put("addEventListener", "ADD:*");
      v.put("addExternalReferenceListener", "ADD:*");
      v.put("addFieldListener", "ADD:*");
      v.put("addIntListener", "ADD:*");
      v.put("addObjectListener", "ADD:*");
      v.put("addReferenceListener", "ADD:*");
      v.put("addStoredValueListener", "ADD:*");
      v.put("addStringListener", "ADD:*");
      // The type after the colon names the expected value type; matching itself uses the method's
      // actual signature.
      v.put("applyBooleanParameterForTarget", "ASSIGN:boolean");
      v.put("applyDoubleParameterForTarget", "ASSIGN:double");
      v.put("applyEnumParameterForTarget", "ASSIGN:ExternalReference");
      v.put("applyIntParameterForTarget", "ASSIGN:int");
      v.put("applyReferenceParameterForTarget", "ASSIGN:MetadataHolder");
      // applyStoredValue and assignStoredValue count as SET and their fallbacks notify, while
      // setStoredValue counts as ASSIGN and its fallback does not.
      v.put("applyStoredValue", "SET:MetadataHolder");
      v.put("applyStringParameterForTarget", "ASSIGN:String");
      v.put("applyValue", "SET:double");
      v.put("assignBoolean", "ASSIGN:boolean");
      v.put("assignDouble", "ASSIGN:double");
      v.put("assignInt", "ASSIGN:int");
      v.put("assignObject", "ASSIGN:MetadataHolder");
      v.put("assignReference", "ASSIGN:MetadataHolder");
      v.put("assignStoredValue", "SET:MetadataHolder");
      v.put("assignString", "ASSIGN:String");
      v.put("changeExternalReference", "SET:ExternalReference");
      v.put("changeIntValue", "SET:int");
      v.put("changeObject", "SET:MetadataHolder");
      v.put("commitBoolean", "SET:boolean");
      v.put("getBoolean", "GET:boolean");
      v.put("getDouble", "GET:double");
      v.put("getExternalReference", "GET:ExternalReference");
      v.put("getFieldValue", "GET:String");
      v.put("getFloatProperty", "GET:float");
      v.put("getInt", "GET:int");
      v.put("getItems", "LIST:List");
      v.put("getList", "LIST:List");
      v.put("getObject", "GET:MetadataHolder");
      v.put("getReference", "GET:MetadataHolder");
      v.put("getReferenceProperty", "GET:ExternalReference");
      v.put("getStoredValue", "GET:MetadataHolder");
      v.put("getString", "GET:String");
      v.put("getStringProperty", "GET:String");
      v.put("getTargetProperty", "GET:MetadataHolder");
      v.put("getTargetValue", "GET:double");
      v.put("getValue", "GET:MetadataHolder");
      v.put("readBoolean", "GET:boolean");
      v.put("readFlag", "GET:boolean");
      v.put("readBooleanParameterForTarget", "GET:boolean");
      v.put("readDoubleParameterForTarget", "GET:double");
      v.put("readEnumFromParameter", "GET:ExternalReference");
      v.put("readInt", "GET:int");
      v.put("readIntFromParameter", "GET:int");
      v.put("readIntParameterForTarget", "GET:int");
      v.put("readList", "LIST:List");
      v.put("readListFromParameter", "LIST:List");
      v.put("readParameter", "GET:MetadataHolder");
      v.put("readProperty", "GET:String");
      v.put("readReferenceParameterForTarget", "GET:MetadataHolder");
      v.put("readStringFromParameter", "GET:String");
      v.put("removeBooleanListener", "REMOVE:*");
      v.put("removeEventListener", "REMOVE:*");
      v.put("removeExternalReferenceListener", "REMOVE:*");
      v.put("removeFieldListener", "REMOVE:*");
      v.put("removeIntListener", "REMOVE:*");
      v.put("removeObjectListener", "REMOVE:*");
      v.put("removeReferenceListener", "REMOVE:*");
      v.put("removeStoredValueListener", "REMOVE:*");
      v.put("removeStringListener", "REMOVE:*");
      v.put("setBoolean", "SET:boolean");
      v.put("setBooleanParameterForTarget", "SET:boolean");
      v.put("setBound", "SET:double");
      v.put("setDouble", "SET:double");
      v.put("setDoubleParameterForTarget", "SET:double");
      v.put("setEnumParameterForTarget", "SET:ExternalReference");
      v.put("setExternalReference", "SET:ExternalReference");
      v.put("setField", "ASSIGN:String");
      v.put("setFloatProperty", "ASSIGN:float");
      v.put("setFloatValue", "SET:float");
      v.put("setInt", "SET:int");
      v.put("setIntParameterForTarget", "SET:int");
      v.put("setIntValue", "SET:int");
      v.put("setObject", "SET:MetadataHolder");
      v.put("setObjectDirect", "ASSIGN:MetadataHolder");
      v.put("setReference", "SET:MetadataHolder");
      v.put("setReferenceParameterForTarget", "SET:MetadataHolder");
      v.put("setReferenceProperty", "ASSIGN:ExternalReference");
      v.put("setReferenceValue", "SET:ExternalReference");
      v.put("setStoredValue", "ASSIGN:MetadataHolder");
      v.put("setString", "SET:String");
      v.put("setStringDirect", "ASSIGN:String");
      v.put("setStringParameterForTarget", "SET:String");
      v.put("setStringProperty", "ASSIGN:String");
      v.put("setStringValue", "SET:String");
      v.put("setTargetProperty", "ASSIGN:MetadataHolder");
      // setValue is ASSIGN and its fallback stays silent, while applyValue is SET and notifies.
      v.put("setValue", "ASSIGN:double");
      v.put("storeBoolean", "ASSIGN:boolean");
      v.put("storeExternalReference", "ASSIGN:ExternalReference");
      v.put("storeInt", "ASSIGN:int");
      v.put("storeObject", "ASSIGN:MetadataHolder");
      v.put("updateDouble", "SET:double");
      v.put("updateFloatValue", "SET:float");
      v.put("updateInt", "SET:int");
      v.put("updateReference", "SET:MetadataHolder");
      v.put("updateReferenceValue", "SET:ExternalReference");
      v.put("updateString", "SET:String");
      v.put("updateStringValue", "SET:String");
      v.put("writeBoolean", "SET:boolean");
      v.put("writeBooleanParameterForTarget", "SET:boolean");
      v.put("writeFlag", "SET:boolean");
      v.put("writeDoubleParameterForTarget", "SET:double");
      v.put("writeEnumParameterForTarget", "SET:ExternalReference");
      v.put("writeIntParameterForTarget", "SET:int");
      v.put("writeParameter", "ASSIGN:MetadataHolder");
      v.put("writeProperty", "ASSIGN:String");
      v.put("writeReferenceParameterForTarget", "SET:MetadataHolder");
      v.put("writeStringParameterForTarget", "SET:String");

      // Unmodifiable, so the set of recognised names is fixed once the class is loaded.
      VOCABULARY = Collections.unmodifiableMap(v);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // The typed accessors under the names that the generated classes use. Each one falls back to the generic store.

   public void addBooleanListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      // These fallbacks run when a subclass calls super or calls them directly. The generic entry
      // points never dispatch to them, because findOverride stops below ContextAccess.
      addStoredListener(target, id, a0);
   }

   /**
    * Child listeners hear inserts and removals of list members through ChildChangeSupport, apart
    * from the value listeners.
    */
   protected void addChildListener(final MetadataTarget target, final int id, final ChildListener a0) {
      addStoredChildListener(target, id, a0);
   }

   protected void addEventListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      addStoredListener(target, id, a0);
   }

   public void addExternalReferenceListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      addStoredListener(target, id, a0);
   }

   public void addFieldListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      addStoredListener(target, id, a0);
   }

   public void addIntListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      addStoredListener(target, id, a0);
   }

   protected void addListListener(final MetadataTarget target, final int id, final ChildListener a0) {
      addStoredChildListener(target, id, a0);
   }

   protected void addObjectListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      addStoredListener(target, id, a0);
   }

   protected void addReferenceListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      addStoredListener(target, id, a0);
   }

   protected void addStoredValueListener(final MetadataTarget target, final int id, final ValueListener a0) {
      addStoredListener(target, id, a0);
   }

   public void addStringListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      addStoredListener(target, id, a0);
   }

   protected void applyBooleanParameterForTarget(final MetadataTarget target, final int id, final boolean a0) {
      // The apply...ParameterForTarget writes store without notifying, as ASSIGN accessors do.
      writeStored(target, id, a0, false);
   }

   protected void applyDoubleParameterForTarget(final MetadataTarget target, final int id, final double a0) {
      writeStored(target, id, a0, false);
   }

   protected void applyElementToParameter(final MetadataTarget target, final int id, final MetadataHolder a0, final int a1) {
      // Inserts at index a1, setting the parent and firing events as insertStored does.
      insertStored(target, id, a0, a1);
   }

   protected void applyEnumParameterForTarget(final MetadataTarget target, final int id, final ExternalReference a0) {
      writeStored(target, id, a0, false);
   }

   protected void applyIntParameterForTarget(final MetadataTarget target, final int id, final int a0) {
      writeStored(target, id, a0, false);
   }

   protected void applyListToParameter(final MetadataTarget target, final int id, final List a0) {
      // Replaces the whole list with a copy and tells no listener.
      assignStoredList(target, id, a0);
   }

   protected void applyReferenceParameterForTarget(final MetadataTarget target, final int id, final MetadataHolder a0) {
      writeStored(target, id, a0, false);
   }

   public void applyStoredValue(final MetadataTarget target, final int id, final MetadataHolder a0) {
      // Notifies listeners when the value differs from the old or default value.
      writeStored(target, id, a0, true);
   }

   protected void applyStringParameterForTarget(final MetadataTarget target, final int id, final String a0) {
      writeStored(target, id, a0, false);
   }

   protected void applyTargetToParameter(final MetadataTarget target, final int id, final ChildListener a0) {
      // Toggles a child listener: the first call adds it and the second removes it.
      toggleStoredChildListener(target, id, a0);
   }

   public void applyValue(final MetadataTarget target, final int id, final double a0) {
      writeStored(target, id, a0, true);
   }

   protected void assignBoolean(final MetadataTarget target, final int id, final boolean a0) {
      // The assign methods store without notifying, matching their ASSIGN role.
      writeStored(target, id, a0, false);
   }

   protected void assignDouble(final MetadataTarget target, final int id, final double a0) {
      writeStored(target, id, a0, false);
   }

   protected void assignInt(final MetadataTarget target, final int id, final int a0) {
      writeStored(target, id, a0, false);
   }

   /** Writes an int member of a model object without notifying (generated classes add their own members). */
   protected void assignHolderInt(final MetadataHolder target, final int id, final int a0) {
      // Accepts any MetadataHolder and goes through assignInt, so a subclass override of assignInt
      // applies.
      assignInt(target, id, a0);
   }

   /** Reads an int member of a model object (generated classes add their own members). */
   public int getHolderInt(final MetadataHolder target, final int id) {
      // Goes through getInt, so an override of getInt applies, and an unset member without a
      // default reads 0.
      return getInt(target, id);
   }

   /** Whether objects of this class are children known by their name (the "named_child" attribute). */
   public boolean isNamedChild() {
      // Reads through getAttribute, so the attribute is inherited. Only Boolean.TRUE counts; a
      // missing or non-Boolean value means false.
      return Boolean.TRUE.equals(getAttribute("named_child"));
   }

   protected void assignList(final MetadataTarget target, final int id, final List a0) {
      // Stores a copy of the list without notifying.
      assignStoredList(target, id, a0);
   }

   protected void assignObject(final MetadataTarget target, final int id, final MetadataHolder a0) {
      writeStored(target, id, a0, false);
   }

   protected void assignReference(final MetadataTarget target, final int id, final MetadataHolder a0) {
      writeStored(target, id, a0, false);
   }

   public void assignStoredValue(final MetadataTarget target, final int id, final MetadataHolder a0) {
      writeStored(target, id, a0, true);
   }

   protected void assignString(final MetadataTarget target, final int id, final String a0) {
      writeStored(target, id, a0, false);
   }

   public void bindFloatListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      // The bind methods toggle, so the same listener passed twice is added and then removed.
      toggleStoredListener(target, id, a0);
   }

   public void bindFloatUpdates(final MetadataTarget target, final int id, final ValueListener3 a0) {
      toggleStoredListener(target, id, a0);
   }

   public void bindReferenceListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      toggleStoredListener(target, id, a0);
   }

   public void bindReferenceUpdates(final MetadataTarget target, final int id, final ValueListener3 a0) {
      toggleStoredListener(target, id, a0);
   }

   public void bindStringListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      toggleStoredListener(target, id, a0);
   }

   public void bindStringUpdates(final MetadataTarget target, final int id, final ValueListener3 a0) {
      toggleStoredListener(target, id, a0);
   }

   public void changeExternalReference(final MetadataTarget target, final int id, final ExternalReference a0) {
      // The change methods notify when the value differs.
      writeStored(target, id, a0, true);
   }

   public void changeIntValue(final MetadataTarget target, final int id, final int a0) {
      writeStored(target, id, a0, true);
   }

   public void changeObject(final MetadataTarget target, final int id, final MetadataHolder a0) {
      writeStored(target, id, a0, true);
   }

   protected void clearChildren(final MetadataTarget target, final int id) {
      // Each of the three clear methods uses clearStoredList: one range removal notice and no
      // member change event.
      clearStoredList(target, id);
   }

   protected void clearList(final MetadataTarget target, final int id) {
      clearStoredList(target, id);
   }

   protected void clearParameter(final MetadataTarget target, final int id) {
      clearStoredList(target, id);
   }

   public void commitBoolean(final MetadataTarget target, final int id, final boolean a0) {
      // Notifies when the value differs.
      writeStored(target, id, a0, true);
   }

   public int countItems(final MetadataTarget target, final int id) {
      // Counting creates the empty list in the store if the member had none.
      return storedList(target, id).size();
   }

   protected Object createEvent(final MetadataTarget target, final int id, final Object[] a0) {
      // createEvent and dispatchCreate build the same event without firing it.
      return createStoredEvent(target, id, a0);
   }

   protected Object dispatchCreate(final MetadataTarget target, final int id, final Object[] a0) {
      return createStoredEvent(target, id, a0);
   }

   protected void dispatchEvent(final MetadataTarget target, final int id, final Object a0) {
      // Passes the event object as it is to the member listeners, with no comparison against an
      // old value.
      fireEvent(target, id, a0);
   }

   protected void dispatchRead(final MetadataTarget target, final int id, final ValueListener3 a0) {
      // Toggles a value listener, as dispatchWrite does.
      toggleStoredListener(target, id, a0);
   }

   protected void dispatchSet(final MetadataTarget target, final int id, final Object a0) {
      fireEvent(target, id, a0);
   }

   protected void dispatchWrite(final MetadataTarget target, final int id, final ValueListener3 a0) {
      toggleStoredListener(target, id, a0);
   }

   public int findItemIndex(final MetadataTarget target, final int id, final MetadataHolder a0) {
      // indexOf compares with equals and gives -1 when the item is absent.
      return storedList(target, id).indexOf(a0);
   }

   protected MetadataHolder findObject(final MetadataTarget target, final int id, final String a0) {
      // Gives null when no item carries the name.
      return (MetadataHolder) findStoredObject(target, id, a0);
   }

   public boolean getBoolean(final MetadataTarget target, final int id) {
      // An unset boolean member without a default reads false.
      return ((Boolean) valueOr(readStored(target, id), Boolean.FALSE)).booleanValue();
   }

   public double getDouble(final MetadataTarget target, final int id) {
      // Any stored Number works: a stored Integer 3 reads 3.0.
      return ((Number) valueOr(readStored(target, id), 0.0)).doubleValue();
   }

   public ExternalReference getExternalReference(final MetadataTarget target, final int id) {
      return (ExternalReference) readStored(target, id);
   }

   public String getFieldValue(final MetadataTarget target, final int id) {
      return (String) readStored(target, id);
   }

   public float getFloatProperty(final MetadataTarget target, final int id) {
      // A stored double is narrowed to the nearest float.
      return ((Number) valueOr(readStored(target, id), 0.0f)).floatValue();
   }

   public int getInt(final MetadataTarget target, final int id) {
      // Any stored Number is narrowed: a stored double 2.9 reads 2, since intValue truncates.
      return ((Number) valueOr(readStored(target, id), 0)).intValue();
   }

   public List getItems(final MetadataTarget target, final int id) {
      // Returns the live stored list, so changes made to it directly fire nothing.
      return storedList(target, id);
   }

   public List getList(final MetadataTarget target, final int id) {
      return storedList(target, id);
   }

   public MetadataHolder getListElement(final MetadataTarget target, final int id, final int a0) {
      // Throws IndexOutOfBoundsException for an index outside the list, after creating the empty
      // list if the member had none.
      return (MetadataHolder) storedList(target, id).get(a0);
   }

   public MetadataHolder getListItem(final MetadataTarget target, final int id, final int a0) {
      return (MetadataHolder) storedList(target, id).get(a0);
   }

   public int getListSize(final MetadataTarget target, final int id) {
      return storedList(target, id).size();
   }

   public MetadataHolder getObject(final MetadataTarget target, final int id) {
      return (MetadataHolder) readStored(target, id);
   }

   protected Map getObjectMap(final MetadataTarget target, final int id) {
      // Builds a new map on each call, so changing it does not change the list.
      return storedMap(target, id);
   }

   public MetadataHolder getReference(final MetadataTarget target, final int id) {
      // Reads the stored reference or null; there is no default for references.
      return (MetadataHolder) readStored(target, id);
   }

   public ExternalReference getReferenceProperty(final MetadataTarget target, final int id) {
      return (ExternalReference) readStored(target, id);
   }

   public MetadataHolder getStoredValue(final MetadataTarget target, final int id) {
      return (MetadataHolder) readStored(target, id);
   }

   public String getString(final MetadataTarget target, final int id) {
      return (String) readStored(target, id);
   }

   public String getStringProperty(final MetadataTarget target, final int id) {
      return (String) readStored(target, id);
   }

   public MetadataHolder getTargetProperty(final MetadataTarget target, final int id) {
      return (MetadataHolder) readStored(target, id);
   }

   public double getTargetValue(final MetadataTarget target, final int id) {
      return ((Number) valueOr(readStored(target, id), 0.0)).doubleValue();
   }

   /** The value of a member by id (an object, or an enum item: subclasses narrow the type to their own). */
   public Object getValue(final MetadataTarget target, final int id) {
      // Returns the stored value or default without a cast, so it serves both object and enum
      // members.
      return readStored(target, id);
   }

   public int indexOfElement(final MetadataTarget target, final int id, final MetadataHolder a0) {
      // Same lookup as findItemIndex: equals-based, -1 when absent.
      return storedList(target, id).indexOf(a0);
   }

   public int indexOfListElement(final MetadataTarget target, final int id, final MetadataHolder a0) {
      return storedList(target, id).indexOf(a0);
   }

   protected void insertItem(final MetadataTarget target, final int id, final MetadataHolder a0, final int a1) {
      // Inserts and notifies through insertStored.
      insertStored(target, id, a0, a1);
   }

   protected void insertItemFlag(final MetadataTarget target, final int id, final MetadataHolder a0, final int a1, final boolean a2) {
      // Goes through replaceStored: an index inside the list replaces the item there, an index at
      // the end appends.
      replaceStored(target, id, a0, a1, a2);
   }

   protected void insertListElement(final MetadataTarget target, final int id, final MetadataHolder a0, final int a1) {
      insertStored(target, id, a0, a1);
   }

   public Object invokeAction(final MetadataTarget target, final int id, final List a0) {
      // Without an override the action only notifies and returns null.
      return invokeStoredAction(target, id, a0);
   }

   protected void replaceListElement(final MetadataTarget target, final int id, final MetadataHolder a0, final int a1, final boolean a2) {
      replaceStored(target, id, a0, a1, a2);
   }

   protected void placeElement(final MetadataTarget target, final int id, final MetadataHolder a0, final int a1, final boolean a2) {
      replaceStored(target, id, a0, a1, a2);
   }

   public void pushBooleanValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      // The push methods toggle a listener rather than write a value.
      toggleStoredListener(target, id, a0);
   }

   public void pushDoubleValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      toggleStoredListener(target, id, a0);
   }

   public void pushEnumValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      toggleStoredListener(target, id, a0);
   }

   public void pushIntValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      toggleStoredListener(target, id, a0);
   }

   protected void pushReferenceValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      toggleStoredListener(target, id, a0);
   }

   public void pushStringValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      toggleStoredListener(target, id, a0);
   }

   protected void putElement(final MetadataTarget target, final int id, final MetadataHolder a0, final int a1) {
      // Inserts at the index through insertStored, with parent and events.
      insertStored(target, id, a0, a1);
   }

   public boolean readBoolean(final MetadataTarget target, final int id) {
      // Reads false when the member is unset and has no default.
      return ((Boolean) valueOr(readStored(target, id), Boolean.FALSE)).booleanValue();
   }

   public boolean readBooleanParameterForTarget(final MetadataTarget target, final int id) {
      return ((Boolean) valueOr(readStored(target, id), Boolean.FALSE)).booleanValue();
   }

   public double readDoubleParameterForTarget(final MetadataTarget target, final int id) {
      return ((Number) valueOr(readStored(target, id), 0.0)).doubleValue();
   }

   public int readElementIndex(final MetadataTarget target, final int id, final MetadataHolder a0) {
      return storedList(target, id).indexOf(a0);
   }

   public ExternalReference readEnumFromParameter(final MetadataTarget target, final int id) {
      return (ExternalReference) readStored(target, id);
   }

   public int readInt(final MetadataTarget target, final int id) {
      return ((Number) valueOr(readStored(target, id), 0)).intValue();
   }

   public int readIntFromParameter(final MetadataTarget target, final int id) {
      return ((Number) valueOr(readStored(target, id), 0)).intValue();
   }

   public int readIntParameterForTarget(final MetadataTarget target, final int id) {
      return ((Number) valueOr(readStored(target, id), 0)).intValue();
   }

   public List readList(final MetadataTarget target, final int id) {
      // Returns the live stored list.
      return storedList(target, id);
   }

   public MetadataHolder readListElement(final MetadataTarget target, final int id, final int a0) {
      return (MetadataHolder) storedList(target, id).get(a0);
   }

   public List readListFromParameter(final MetadataTarget target, final int id) {
      return storedList(target, id);
   }

   public int readListSize(final MetadataTarget target, final int id) {
      return storedList(target, id).size();
   }

   public MetadataHolder readParameter(final MetadataTarget target, final int id) {
      return (MetadataHolder) readStored(target, id);
   }

   public String readProperty(final MetadataTarget target, final int id) {
      return (String) readStored(target, id);
   }

   public MetadataHolder readReferenceParameterForTarget(final MetadataTarget target, final int id) {
      return (MetadataHolder) readStored(target, id);
   }

   public MetadataHolder readSliceFromParameter(final MetadataTarget target, final int id, final int a0) {
      // Gives the item at the index of the stored list; an index outside it throws.
      return (MetadataHolder) storedList(target, id).get(a0);
   }

   public String readStringFromParameter(final MetadataTarget target, final int id) {
      return (String) readStored(target, id);
   }

   public void removeBooleanListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      removeStoredListener(target, id, a0);
   }

   protected void removeChildListener(final MetadataTarget target, final int id, final ChildListener a0) {
      // Does not create ChildChangeSupport when none exists.
      removeStoredChildListener(target, id, a0);
   }

   protected void removeEventListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      removeStoredListener(target, id, a0);
   }

   public void removeExternalReferenceListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      removeStoredListener(target, id, a0);
   }

   public void removeFieldListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      removeStoredListener(target, id, a0);
   }

   public void removeIntListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      removeStoredListener(target, id, a0);
   }

   protected void removeListListener(final MetadataTarget target, final int id, final ChildListener a0) {
      removeStoredChildListener(target, id, a0);
   }

   protected void removeObjectListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      removeStoredListener(target, id, a0);
   }

   protected void removeReferenceListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      removeStoredListener(target, id, a0);
   }

   protected void removeStoredValueListener(final MetadataTarget target, final int id, final ValueListener a0) {
      removeStoredListener(target, id, a0);
   }

   public void removeStringListener(final MetadataTarget target, final int id, final ValueListener3 a0) {
      removeStoredListener(target, id, a0);
   }

   public void setBoolean(final MetadataTarget target, final int id, final boolean a0) {
      // The set methods notify when the value changes.
      writeStored(target, id, a0, true);
   }

   public void setBooleanParameterForTarget(final MetadataTarget target, final int id, final boolean a0) {
      writeStored(target, id, a0, true);
   }

   public void setBooleanValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      // The ForTarget methods that take a ValueListener toggle that listener on the member.
      toggleStoredListener(target, id, a0);
   }

   public void setBound(final MetadataTarget target, final int id, final double a0) {
      writeStored(target, id, a0, true);
   }

   public void setDouble(final MetadataTarget target, final int id, final double a0) {
      writeStored(target, id, a0, true);
   }

   public void setDoubleParameterForTarget(final MetadataTarget target, final int id, final double a0) {
      writeStored(target, id, a0, true);
   }

   public void setDoubleValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      toggleStoredListener(target, id, a0);
   }

   public void setEnumParameterForTarget(final MetadataTarget target, final int id, final ExternalReference a0) {
      writeStored(target, id, a0, true);
   }

   public void setEnumValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      toggleStoredListener(target, id, a0);
   }

   public void setExternalReference(final MetadataTarget target, final int id, final ExternalReference a0) {
      writeStored(target, id, a0, true);
   }

   protected void setField(final MetadataTarget target, final int id, final String a0) {
      // setField stores silently, matching its ASSIGN role.
      writeStored(target, id, a0, false);
   }

   protected void setFloatProperty(final MetadataTarget target, final int id, final float a0) {
      // Stores silently, like the other Property setters.
      writeStored(target, id, a0, false);
   }

   public void setFloatValue(final MetadataTarget target, final int id, final float a0) {
      writeStored(target, id, a0, true);
   }

   public void setInt(final MetadataTarget target, final int id, final int a0) {
      writeStored(target, id, a0, true);
   }

   public void setIntParameterForTarget(final MetadataTarget target, final int id, final int a0) {
      writeStored(target, id, a0, true);
   }

   public void setIntValue(final MetadataTarget target, final int id, final int a0) {
      writeStored(target, id, a0, true);
   }

   public void setIntValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      toggleStoredListener(target, id, a0);
   }

   protected void setList(final MetadataTarget target, final int id, final List a0) {
      assignStoredList(target, id, a0);
   }

   public void setObject(final MetadataTarget target, final int id, final MetadataHolder a0) {
      writeStored(target, id, a0, true);
   }

   protected void setObjectDirect(final MetadataTarget target, final int id, final MetadataHolder a0) {
      writeStored(target, id, a0, false);
   }

   /** A reference that no generated setter handles is assigned as the descriptor assigns it (its own field, say). */
   public void setReference(final MetadataTarget target, final int id, final MetadataHolder a0) {
      // Reads and writes through getReference and assignReference, so subclass overrides of either
      // apply. It fires only when the reference changed by identity, so an equal but distinct
      // object still fires.
      final MetadataHolder old = getReference(target, id);
      assignReference(target, id, a0);
      if (old != a0) {
         holder(target).fireMemberChanged(id, new ValueContext(target, getMember(id), old, a0));
      }
   }

   public void setReferenceParameterForTarget(final MetadataTarget target, final int id, final MetadataHolder a0) {
      writeStored(target, id, a0, true);
   }

   protected void setReferenceProperty(final MetadataTarget target, final int id, final ExternalReference a0) {
      writeStored(target, id, a0, false);
   }

   public void setReferenceValue(final MetadataTarget target, final int id, final ExternalReference a0) {
      writeStored(target, id, a0, true);
   }

   protected void setReferenceValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      toggleStoredListener(target, id, a0);
   }

   protected void setStoredValue(final MetadataTarget target, final int id, final MetadataHolder a0) {
      // Stores silently, although assignStoredValue and applyStoredValue notify.
      writeStored(target, id, a0, false);
   }

   public void setString(final MetadataTarget target, final int id, final String a0) {
      writeStored(target, id, a0, true);
   }

   protected void setStringDirect(final MetadataTarget target, final int id, final String a0) {
      writeStored(target, id, a0, false);
   }

   public void setStringParameterForTarget(final MetadataTarget target, final int id, final String a0) {
      writeStored(target, id, a0, true);
   }

   protected void setStringProperty(final MetadataTarget target, final int id, final String a0) {
      writeStored(target, id, a0, false);
   }

   public void setStringValue(final MetadataTarget target, final int id, final String a0) {
      writeStored(target, id, a0, true);
   }

   public void setStringValueForTarget(final MetadataTarget target, final int id, final ValueListener a0) {
      toggleStoredListener(target, id, a0);
   }

   protected void setTargetProperty(final MetadataTarget target, final int id, final MetadataHolder a0) {
      writeStored(target, id, a0, false);
   }

   public void setTargetStringParam(final MetadataTarget target, final int id, final ValueListener a0) {
      // Toggles a listener, as the other methods that take a ValueListener do.
      toggleStoredListener(target, id, a0);
   }

   public void setTargetStringValue(final MetadataTarget target, final int id, final ValueListener a0) {
      toggleStoredListener(target, id, a0);
   }

   protected void setValue(final MetadataTarget target, final int id, final double a0) {
      // Stores the double silently, while applyValue and setDouble notify.
      writeStored(target, id, a0, false);
   }

   protected void storeBoolean(final MetadataTarget target, final int id, final boolean a0) {
      // The store methods write without notifying.
      writeStored(target, id, a0, false);
   }

   protected void storeExternalReference(final MetadataTarget target, final int id, final ExternalReference a0) {
      writeStored(target, id, a0, false);
   }

   protected void storeInt(final MetadataTarget target, final int id, final int a0) {
      writeStored(target, id, a0, false);
   }

   protected void storeList(final MetadataTarget target, final int id, final List a0) {
      // Stores a copy of the list without notifying.
      assignStoredList(target, id, a0);
   }

   protected void storeObject(final MetadataTarget target, final int id, final MetadataHolder a0) {
      writeStored(target, id, a0, false);
   }

   public void updateDouble(final MetadataTarget target, final int id, final double a0) {
      // The update methods notify when the value changes.
      writeStored(target, id, a0, true);
   }

   public void updateFloatValue(final MetadataTarget target, final int id, final float a0) {
      writeStored(target, id, a0, true);
   }

   public void updateInt(final MetadataTarget target, final int id, final int a0) {
      writeStored(target, id, a0, true);
   }

   public void updateReference(final MetadataTarget target, final int id, final MetadataHolder a0) {
      // Goes through setReference, which fires only when the reference changes by identity.
      setReference(target, id, a0);
   }

   public void updateReferenceValue(final MetadataTarget target, final int id, final ExternalReference a0) {
      writeStored(target, id, a0, true);
   }

   public void updateString(final MetadataTarget target, final int id, final String a0) {
      writeStored(target, id, a0, true);
   }

   public void updateStringValue(final MetadataTarget target, final int id, final String a0) {
      writeStored(target, id, a0, true);
   }

   public void writeBoolean(final MetadataTarget target, final int id, final boolean a0) {
      // The write methods that take a value notify, apart from writeParameter and writeProperty.
      writeStored(target, id, a0, true);
   }

   public void writeBooleanParameterForTarget(final MetadataTarget target, final int id, final boolean a0) {
      writeStored(target, id, a0, true);
   }

   public void writeDoubleParameterForTarget(final MetadataTarget target, final int id, final double a0) {
      writeStored(target, id, a0, true);
   }

   public void writeEnumParameterForTarget(final MetadataTarget target, final int id, final ExternalReference a0) {
      writeStored(target, id, a0, true);
   }

   public void writeIntParameterForTarget(final MetadataTarget target, final int id, final int a0) {
      writeStored(target, id, a0, true);
   }

   protected void writeParameter(final MetadataTarget target, final int id, final MetadataHolder a0) {
      // Stores silently, while writeReferenceParameterForTarget notifies.
      writeStored(target, id, a0, false);
   }

   protected void writeProperty(final MetadataTarget target, final int id, final String a0) {
      writeStored(target, id, a0, false);
   }

   public void writeReferenceParameterForTarget(final MetadataTarget target, final int id, final MetadataHolder a0) {
      writeStored(target, id, a0, true);
   }

   public void writeStringParameterForTarget(final MetadataTarget target, final int id, final String a0) {
      writeStored(target, id, a0, true);
   }

   protected void writeTargetToParameter(final MetadataTarget target, final int id, final ChildListener a0) {
      // Toggles a child listener: the first call adds it and the second removes it.
      toggleStoredChildListener(target, id, a0);
   }

   @Override
   public String toString() {
      // For ContentTimelineType.INSTANCE this gives "ContentTimelineType[content_timeline#40]".
      return getClass().getSimpleName() + "[" + name + "#" + id + "]";
   }

   /**
    * Filled only by the constructor, where the first descriptor under a name or id is kept.
    */
   private static final Map<String, ContextAccess> BY_NAME = new ConcurrentHashMap<>();
   private static final Map<Integer, ContextAccess> BY_ID = new ConcurrentHashMap<>();
   /**
    * Filled lazily by forObjectClass, finishSetup and create. Maps Java object classes, including
    * runtime subclasses seen at creation, to their descriptor.
    */
   private static final Map<Class<?>, ContextAccess> BY_CLASS = new ConcurrentHashMap<>();
   /**
    * The findOverride cache of each descriptor class, keyed by role and type, with NONE for
    * misses.
    */
   private static final Map<Class<?>, Map<String, Method>> OVERRIDES = new ConcurrentHashMap<>();

   private final String name;
   private final int id;
   /**
    * null for a root class, and set during setup by setSuperClass.
    */
   private ContextAccess superClass;
   private com.drarovan.ramona.type.ReferenceType referenceType;
   /**
    * Set at the start of finishSetup and never cleared.
    */
   private boolean setUp;
   /**
    * Holds only this class's own attributes; getAttribute adds the inherited ones.
    */
   private final KeyAttributes attributes = new KeyAttributes();
   /**
    * Holds only this class's own members, in registration order; getMembers and getMember(int) add
    * the inherited ones.
    */
   private final Map<Integer, MemberDescriptor> members = new LinkedHashMap<>();
}
