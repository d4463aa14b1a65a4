package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.drarovan.ramona.core.ExternalReference;

/**
 * The type of an atom (a processor of the audio engine's device graph: a gain computer, a sample player): the class
 * descriptor of its atoms, a singleton built as {@code super("snake_name", id)} that owns the descriptors of their
 * parameters, registers itself in a registry of processor types and creates its atoms.
 * <p>
 * It also holds the values of the atoms' members by id (ints, doubles, booleans, strings, components, references):
 * subclasses handle their own ids in {@code switch (id)} overrides and hand the others here. Setting a value through
 * {@code set...Value} tells the member's observers; {@code update...Value} does so only when the value changes;
 * {@code set...Field} stores without telling anyone (while an atom is read). Events of an atom are made by
 * {@link #createEvent} and delivered to the event observers by {@link #fireEvent}.
 * <p>
 * A subclass names the class of its atoms by overriding {@link #getType()}, {@link #getDeviceClass()} or
 * {@link #getInstanceClass()}.
 */
public abstract class AtomType<T> extends ContextAccess {

   /** The processor types of the program, in the order they registered. */
   public static final List REGISTRY = Collections.synchronizedList(new ArrayList());

   /** The registry that {@link #register()} uses: the program's one. */
   public static final List DEFAULT_REGISTRY = REGISTRY;

   private final Map<Object, Map<Integer, Object>> values = new IdentityHashMap<>();
   private final Map<Object, Map<Integer, List<ValueListener3>>> observers = new IdentityHashMap<>();
   private boolean setUp;

   protected AtomType(final String name, final int id) {
      super(name, id);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Registration

   /** Registers the type in the program's registry. */
   public void register() {
      registerIn(DEFAULT_REGISTRY);
   }

   /** Registers the type (and the types it brings along) in the program's registry. */
   public void registerAll() {
      register(REGISTRY);
   }

   /** Registers the type in the list of processor types. */
   protected void register(final List processorTypes) {
      registerIn(processorTypes);
   }

   /** Adds the type to the registry (once), sets it up and tells it ({@link #onRegistered()}). */
   protected final void registerIn(final List registry) {
      synchronized (registry) {
         if (registry.contains(this)) {
            return;
         }
         registry.add(this);
      }
      setup();
      onRegistered();
   }

   /** Creates the descriptors of the type's parameters (once). */
   public void setup() {
      finishSetup();
      setUp = true;
   }

   /** Called when the type was added to a registry. */
   public void onRegistered() {
      assert Checks.check(setUp);
   }

   // ---------------------------------------------------------------------------------------------------------------
   // Description and creation

   /** The class of the atoms: by default the one {@link #getDeviceClass()} names. */
   public Class getType() {
      return getDeviceClass();
   }

   /** The class of the atoms: by default the instance class that generated types name. */
   public Class getDeviceClass() {
      return getInstanceClass();
   }

   /** The Java class of the atoms ({@link #getType()}). */
   @Override
   public Class getObjectClass() {
      return getType();
   }

   /** The label the type is shown under: its name. */
   public String getLabel() {
      return getName();
   }

   public boolean isExperimental() {
      return false;
   }

   /** Whether the type may be used: experimental types are not. */
   public boolean isEnabled() {
      return !isExperimental();
   }

   // ---------------------------------------------------------------------------------------------------------------
   // The generic store of member values

   private Object get(final T atom, final int parameter) {
      synchronized (values) {
         final Map<Integer, Object> members = values.get(atom);
         return members != null ? members.get(parameter) : null;
      }
   }

   /** Stores the value; true when it differs from the one stored before. */
   private boolean put(final T atom, final int parameter, final Object value) {
      assert Checks.check(atom != null);
      synchronized (values) {
         final Map<Integer, Object> members = values.computeIfAbsent(atom, a -> new HashMap<>());
         final boolean had = members.containsKey(parameter);
         final Object old = members.put(parameter, value);
         return !had || !Objects.equals(old, value);
      }
   }

   private void notify(final T atom, final int parameter, final Object event) {
      final List<ValueListener3> list;
      synchronized (observers) {
         final Map<Integer, List<ValueListener3>> members = observers.get(atom);
         final List<ValueListener3> current = members != null ? members.get(parameter) : null;
         if (current == null || current.isEmpty()) {
            return;
         }
         list = new ArrayList<>(current);
      }
      for (final ValueListener3 observer : list) {
         observer.eventOccurred(event);
      }
   }

   private void change(final T atom, final int parameter, final Object value, final boolean always) {
      final Object old = get(atom, parameter);
      if (put(atom, parameter, value) || always) {
         notify(atom, parameter, new ValueContext(atom, parameter, old, value));
      }
   }

   // ints

   public void setIntValue(final T atom, final int parameter, final int value) {
      change(atom, parameter, value, true);
   }

   // doubles

   // booleans

   // strings

   public void setStringValue(final T atom, final int parameter, final String value) {
      change(atom, parameter, value, true);
   }

   public void updateStringValue(final T atom, final int parameter, final String value) {
      change(atom, parameter, value, false);
   }

   // components

   // references

   public ExternalReference getReference(final T atom, final int parameter) {
      return get(atom, parameter) instanceof final ExternalReference reference ? reference : null;
   }

   public void setReference(final T atom, final int parameter, final ExternalReference reference) {
      change(atom, parameter, reference, true);
   }

   public void updateReference(final T atom, final int parameter, final ExternalReference reference) {
      change(atom, parameter, reference, false);
   }

   // events

   /** Makes the event of the member from its arguments: by default the single argument, or the arguments. */
   protected Object createEvent(final T atom, final int parameter, final Object[] args) {
      return args != null && args.length == 1 ? args[0] : args;
   }

   /** Delivers the event to the observers of the member. */
   protected void fireEvent(final T atom, final int parameter, final Object event) {
      notify(atom, parameter, event);
   }
}
